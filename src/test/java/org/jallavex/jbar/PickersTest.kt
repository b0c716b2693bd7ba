/*
 * Contains helpers that drive the pickers FragmentDisplayerActivity shows, and a test that each
 * picker hands its pick back. Robolectric records started activities without opening them.
 * openPicker therefore builds the activity the caller last started for a result and remembers its
 * request code. returnResult later passes the finished picker's result back to the caller with
 * that code, so each openPicker needs exactly one matching returnResult. row and the binding
 * extensions wait for asynchronously filled lists before tapping. PickersTest keeps every
 * RESULT_OK intent in results, so each check reads results.last().
 */
package org.jallavex.jbar

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.api.model.CityStateResponse
import com.sydelio.jbar_base.data.api.model.FleetAndLoaderResponse
import com.sydelio.jbar_base.data.api.model.LoadTypeResponse
import com.sydelio.jbar_base.data.api.model.LoadType
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.databinding.FragmentSelectCityAndProvinceBinding
import com.sydelio.jbar_base.databinding.FragmentSelectFleetAndLoaderBinding
import com.sydelio.jbar_base.databinding.FragmentSelectLoadTypesBinding
import com.sydelio.jbar_base.databinding.ItemFleetBinding
import com.sydelio.jbar_base.databinding.ItemLoaderBinding
import com.sydelio.jbar_base.ui.adapter.FleetAdapter
import com.sydelio.jbar_base.ui.adapter.LoadersAdapter
import com.sydelio.jbar_base.ui.adapter.TextAdapter
import com.sydelio.jbar_base.ui.fragment.SelectCityAndProvinceFragment
import com.sydelio.jbar_base.ui.fragment.SelectFleetAndLoaderFragment
import com.sydelio.jbar_base.ui.fragment.SelectLoadTypeFragment
import org.jallavex.onactivityresult.Proxy
import org.jallavex.spreaded.net.Resource
import org.jallavex.spreaded.ui.FragmentDisplayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Helpers for driving the pickers; QueryOrdersTest uses them too.

private val requestCodes = mutableMapOf<Activity, Int>()

/** Builds the FragmentDisplayerActivity that [caller] just started for a result. */
internal fun openPicker(caller: Activity): FragmentActivity {
    // Takes the intent and request code of the start for a result that the caller recorded.
    val request = shadowOf(caller).nextStartedActivityForResult
    return Robolectric.buildActivity(FragmentDisplayerActivity::class.java, request.intent).setup().get()
        .also { requestCodes[it] = request.requestCode }
}

/**
 * single() fails unless the activity holds exactly one fragment, which must be the picker.
 */
internal fun FragmentActivity.pickerView(): View = supportFragmentManager.fragments.single().requireView()

/** Hands the result of the finished [picker] back to the [caller] that started it. */
internal fun returnResult(caller: Activity, picker: Activity) {
    // The picker must have called finish, so its result code and intent are final before they are
    // handed back.
    assertTrue(picker.isFinishing)
    // By request code: receiveResult matches intents without their extras, and every picker has the same one.
    shadowOf(caller).callOnActivityResult(requestCodes.remove(picker)!!, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
}

/** The row view at [position], scrolled to, once the list has it. */
internal fun RecyclerView.row(position: Int): View {
    waitFor {
        // Scrolls only when the holder is missing and the adapter already has that position; while
        // itemCount is still too small the loop just waits for data instead of scrolling out of
        // range.
        if (findViewHolderForAdapterPosition(position) == null && adapter!!.itemCount > position) scrollToPosition(position)
        findViewHolderForAdapterPosition(position) != null
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Row titles are the toString of each TextAdapter item, the same text the search checks compare
 * against.
 */
internal fun FragmentSelectCityAndProvinceBinding.titles() = (rvCityProvince.adapter as TextAdapter).items.map { it.toString() }

internal fun FragmentSelectCityAndProvinceBinding.click(title: String) {
    // Waits for the title to load before indexOf, since indexOf would give -1 on a list still
    // loading.
    waitFor { title in titles() }
    rvCityProvince.row(titles().indexOf(title)).performClick()
}

/** In the city picker [caller] just started: [province], then (after typing [search], if any) [city]. */
internal fun pickCity(caller: Activity, province: String, city: String, search: String = "") {
    // Provinces and cities are two picker activities, and the province picker starts the city
    // picker itself. Results therefore go back in two hops: cities to provinces, then provinces to
    // caller, in that order.
    val provinces = openPicker(caller)
    FragmentSelectCityAndProvinceBinding.bind(provinces.pickerView()).click(province)
    val cities = openPicker(provinces)
    FragmentSelectCityAndProvinceBinding.bind(cities.pickerView()).run {
        assertEquals(province, tvParent.text.toString())
        if (search.isNotEmpty()) {
            // Waits for more than one title, so the full list has loaded before the search filters
            // it.
            waitFor { titles().size > 1 }
            etSearchQuery.setText(search)
            // The search must narrow the list to exactly the wanted city before it is tapped.
            waitFor { titles() == listOf(city) }
        }
        click(city)
    }
    returnResult(provinces, cities)
    returnResult(caller, provinces)
}

internal fun FragmentSelectFleetAndLoaderBinding.fleets() = rvFleets.adapter as FleetAdapter
internal fun FragmentSelectFleetAndLoaderBinding.loaders() = rvLoaders.adapter as LoadersAdapter
/**
 * A hidden badge reads as an empty string, so checks can list badges per fleet without caring how
 * many are shown.
 */
internal fun FragmentSelectFleetAndLoaderBinding.badge(position: Int) =
    ItemFleetBinding.bind(rvFleets.row(position)).tvBadge.let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

/** Taps fleet [fleet], waits for its loaders, then taps the loaders at [loaders]. */
internal fun FragmentSelectFleetAndLoaderBinding.check(fleet: Int, vararg loaders: Int) {
    waitFor { fleets().items.size > fleet }
    rvFleets.row(fleet).performClick()
    // The loader list belongs to the tapped fleet once its first loader's parentID equals that
    // fleet's typeID; without this wait, taps could land on the previous fleet's loaders.
    waitFor { loaders().items.firstOrNull()?.parentID == fleets().items[fleet].typeID }
    loaders.forEach { rvLoaders.row(it).performClick() }
}

/** Job 10: each picker, opened by class name in FragmentDisplayerActivity, returns its pick to the caller. */
@RunWith(RobolectricTestRunner::class)
class PickersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /**
     * Holds the result intent of each picker that ended with RESULT_OK, in arrival order.
     */
    private val results = mutableListOf<Intent?>()

    /**
     * Proxy registers the listener on caller and starts FragmentDisplayerActivity with the
     * picker's class name under "name", plus any extras. Only RESULT_OK results are kept, so a
     * cancelled pick adds nothing.
     */
    private fun launch(caller: ComponentActivity, name: String, vararg extras: Pair<String, String>) =
        Proxy.with(caller).listener { _, resultCode, data -> if (resultCode == Activity.RESULT_OK) results += data }
            .launch(Intent(caller, FragmentDisplayerActivity::class.java).putExtra("name", name).apply {
                extras.forEach { (k, v) -> putExtra(k, v) }
            })

    @Test
    fun eachPickerReturnsItsPick() {
        TestBackend.signIn()
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        launch(caller, SelectLoadTypeFragment::class.java.name, "title" to "نوع بار")
        val types = openPicker(caller)
        FragmentSelectLoadTypesBinding.bind(types.pickerView()).run {
            assertEquals("نوع بار", tvHeader.text.toString())
            val adapter = rvLoadTypes.adapter as TextAdapter
            // The backend offers three load types; typing the search text must leave exactly one.
            waitFor { adapter.items.size == 3 }
            etSearchQuery.setText("خانگی")
            waitFor { adapter.items.map { it.toString() } == listOf("لوازم خانگی") }
            rvLoadTypes.row(0).performClick()
        }
        returnResult(caller, types)
        // The pick comes back under "result-obj" and must equal a LoadType with id "3" and the
        // tapped title.
        assertEquals(LoadType("3", "لوازم خانگی"), results.last()!!.getParcelableExtra("result-obj", LoadType::class.java))

        launch(caller, SelectCityAndProvinceFragment::class.java.name, "title" to "استان", "title2" to "شهر")
        pickCity(caller, "خراسان رضوی", "نیشابور")
        // The city picker returns city and province as two separate extras.
        assertEquals("نیشابور", results.last()!!.getParcelableExtra("city", CityStateModel::class.java)!!.title)
        assertEquals("خراسان رضوی", results.last()!!.getParcelableExtra("province", CityStateModel::class.java)!!.title)

        launch(caller, SelectFleetAndLoaderFragment::class.java.name)
        val picker = openPicker(caller)
        FragmentSelectFleetAndLoaderBinding.bind(picker.pickerView()).run {
            // A loader checked and unchecked again leaves its fleet picked, with no loaders.
            check(0, 1, 1)
            assertFalse(ItemLoaderBinding.bind(rvLoaders.row(1)).checkbox.isChecked)
            check(2, 1)
            // Badges count each fleet's checked loaders: fleet 0 shows none after its loader was
            // unchecked, and fleet 2 shows 1.
            assertEquals(listOf("", "", "1"), (0..2).map { badge(it) })
            btnAction.performClick()
        }
        returnResult(caller, picker)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val chips = results.last()!!.getSerializableExtra("result-obj") as ArrayList<FleetChip>
        // Each chip pairs a fleet title with its checked loaders. Fleet 0 stays in the result with
        // an empty loader list.
        assertEquals(listOf("کامیون" to emptyList<String>(), "وانت" to listOf("وانت مسقف")),
            chips.map { it.item.title to it.children.map { c -> c.title } })
        // One result per launch: three launches, and no picker reported RESULT_OK twice.
        assertEquals(3, results.size)
    }

    @Test
    fun listRepliesWithoutTheirListCountAsEmpty() {
        // The reply has a status and a message but no list field.
        val reply = """{"status":200,"message":"ok"}"""
        for (type in listOf(CityStateResponse::class.java, LoadTypeResponse::class.java, FleetAndLoaderResponse::class.java))
            // Each of the three response types must count as empty when its list is absent from
            // the JSON.
            assertTrue(Resource.success(Gson().fromJson(reply, type)).isEmpty)
    }
}
