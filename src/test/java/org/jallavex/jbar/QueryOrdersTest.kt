/*
 * Drives the home tab's order query form in HomeActivity, using the picker helpers from
 * PickersTest, and checks what it passes to the orders list. The first test picks origin,
 * destination, fleets and loaders, then reads ordersListFragment's navigation arguments. The
 * second backs out of a second origin pick and checks three things: the earlier pick stays,
 * unpicked filters arrive as null, and the list is filtered by origin only. Each field click
 * starts a picker that openPicker or pickCity must then serve and return.
 */
package org.jallavex.jbar

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.databinding.FragmentListOrdersBinding
import com.sydelio.jbar_base.databinding.FragmentQueryOrdersBinding
import com.sydelio.jbar_base.databinding.FragmentSelectCityAndProvinceBinding
import com.sydelio.jbar_base.databinding.FragmentSelectFleetAndLoaderBinding
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.ItemHomeCardBinding
import org.jallavex.jbar.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 4: the home tab's order query: places, fleets and loaders, the card grid, then search. */
@RunWith(RobolectricTestRunner::class)
class QueryOrdersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    @Test
    fun pickedPlacesAndFleetsOpenTheOrdersList() {
        TestBackend.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.navHost
        val q = FragmentQueryOrdersBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        // The card grid is the only RecyclerView directly inside the scroll content.
        val grid = q.nsvContent.children.filterIsInstance<RecyclerView>().single()
        assertEquals(11, grid.adapter!!.itemCount)
        // Row 10 is the last of the 11 cards, and its title spans two lines.
        assertEquals("خرید ماشین\nسنگین", ItemHomeCardBinding.bind(grid.row(10)).tvTitle.text.toString())

        q.etOrigin.performClick()
        // Reaches the city through the search box, so the filtered path is exercised as well as
        // the plain tap.
        pickCity(home, "فارس", "مرودشت", search = "مرو")
        assertEquals("مرودشت", q.etOrigin.text.toString())
        q.etDestiny.performClick()
        pickCity(home, "تهران", "ورامین")
        assertEquals("ورامین", q.etDestiny.text.toString())

        q.etFleetAndLoader.performClick()
        val picker = openPicker(home)
        FragmentSelectFleetAndLoaderBinding.bind(picker.pickerView()).run {
            // check(0, 0, 1) checks two loaders of fleet 0 and check(1, 2) one of fleet 1, which
            // gives badges "2", "1" and none.
            check(0, 0, 1)
            check(1, 2)
            assertEquals(listOf("2", "1", ""), (0..2).map { badge(it) })
            btnAction.performClick()
        }
        returnResult(home, picker)
        // The field shows the checked loader titles joined by commas, in the order they were
        // picked.
        assertEquals("کامیون کفی,کامیون مسقف,تریلی کمپرسی", q.etFleetAndLoader.text.toString())

        q.btnAction.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.ordersListFragment }
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("مرودشت", args.getParcelable("origin-city", CityStateModel::class.java)!!.title)
        assertEquals("ورامین", args.getParcelable("destin-city", CityStateModel::class.java)!!.title)
        // "obj" carries one chip per fleet with checked loaders, here two fleets.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf("کامیون", "تریلی"), (args.getSerializable("obj") as ArrayList<FleetChip>).map { it.item.title })
    }

    @Test
    fun cancelledPicksKeepTheLastPickAndUnpickedFiltersAreNull() {
        TestBackend.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.navHost
        val q = FragmentQueryOrdersBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        q.etOrigin.performClick()
        pickCity(home, "فارس", "شیراز")

        // Backing out of the cities keeps the provinces open; backing out of those keeps the origin.
        q.etOrigin.performClick()
        val provinces = openPicker(home)
        FragmentSelectCityAndProvinceBinding.bind(provinces.pickerView()).click("تهران")
        val cities = openPicker(provinces)
        // Backing out still ends the city picker with a result, so returnResult must hand it to
        // the province picker.
        cities.onBackPressedDispatcher.onBackPressed()
        returnResult(provinces, cities)
        // A cancelled city pick must not finish the province picker.
        assertFalse(provinces.isFinishing)
        provinces.onBackPressedDispatcher.onBackPressed()
        returnResult(home, provinces)
        // Backing out of the province picker too leaves the earlier origin in place.
        assertEquals("شیراز", q.etOrigin.text.toString())

        q.btnAction.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.ordersListFragment }
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("شیراز", args.getParcelable("origin-city", CityStateModel::class.java)!!.title)
        assertNull(args.getParcelable("destin-city", CityStateModel::class.java))
        // No destination or fleet was picked, so both arguments are absent instead of empty.
        assertNull(args.getSerializable("obj", ArrayList::class.java))

        // Only the picked origin filters the list: Shiraz's one order of the six.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val list = FragmentListOrdersBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        // Filtering by origin alone leaves one order of the six.
        waitFor { list.ids() == listOf("1004") }
    }
}
