/*
 * Drives HomeActivity under Robolectric against TestBackend to check the paged orders list. One
 * test reaches the list from the home tab's search and from the profile's favorites card, then
 * taps a row. The other opens the favorites list after the server has dropped its sessions, and
 * retries. The ids extension reads order ids from the PagingDataAdapter snapshot, so the checks
 * see every loaded item, including rows not yet laid out. Each test calls signIn before building
 * the activity, and waitFor polls wherever paging or navigation finishes later.
 */
package org.jallavex.jbar

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydelio.jbar_base.data.api.model.BriefOrderModel
import com.sydelio.jbar_base.databinding.FragmentListOrdersBinding
import com.sydelio.jbar_base.databinding.FragmentQueryOrdersBinding
import com.sydelio.jbar_base.ui.fragment.OrdersListFragment
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentProfileBinding
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.fragment.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The order ids an orders list shows; QueryOrdersTest uses it too. */
@Suppress("UNCHECKED_CAST")
internal fun FragmentListOrdersBinding.ids() =
    (rvOrders.adapter as PagingDataAdapter<BriefOrderModel, *>).snapshot().items.map { it.orderID }

/** Job 5: the orders list and the favorites list show the stand-in's orders; a tap opens the detail. */
@RunWith(RobolectricTestRunner::class)
class OrdersListTest {
    companion object {
        /**
         * Reads TestBackend.server only for its side effect, so whatever it sets up on first
         * access is in place before any test builds an activity.
         */
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    @Test
    fun ordersAndFavoritesListsOpenTheTappedOrder() {
        TestBackend.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.navHost
        // Re-read on every call, because each navigation replaces the primary navigation fragment
        // and a captured reference would still point at the previous screen.
        fun current(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

        // Every order, newest first, from the home tab's search.
        FragmentQueryOrdersBinding.bind(current().requireView()).btnAction.performClick()
        // Polls until the navigation has committed and the new fragment has a view; requireView
        // would throw before then.
        waitFor { current() is OrdersListFragment && current().view != null }
        val all = FragmentListOrdersBinding.bind(current().requireView())
        // The adapter snapshot stays empty until paging delivers the first page, so a single
        // immediate check would fail.
        waitFor { all.ids() == listOf("1005", "1001", "1002", "1003", "1004", "1006") }

        // Only the favorites, from the profile's card.
        home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.navProfile
        waitFor { current() is ProfileFragment && current().view != null }
        val profile = FragmentProfileBinding.bind(current().requireView())
        // Clicking before the card has a listener would do nothing, so the test waits until the
        // profile has attached one.
        waitFor { profile.cardFavorites.hasOnClickListeners() }
        profile.cardFavorites.performClick()
        waitFor { current() is OrdersListFragment && current().view != null }
        val favorites = FragmentListOrdersBinding.bind(current().requireView())
        // Shows that the list opened from this card is the favorites variant, not the plain search
        // result.
        assertEquals(home.getString(R.string.favorites), favorites.header.text.toString())
        waitFor { favorites.ids() == listOf("1005", "1001", "1003") }

        // Position 2 is the third favorite, "1003"; row scrolls to it first when it is off screen.
        favorites.rvOrders.row(2).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.ordersDetailsFragment }
        // The detail destination receives the tapped order's id under "item-id".
        assertEquals("1003", host.navController.currentBackStackEntry!!.arguments!!.getString("item-id"))
    }

    @Test
    fun aFailedLoadShowsTheErrorPanelAndRetryReloads() {
        TestBackend.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.navHost
        // After dropSessions the server rejects the session signIn just made, so the list's first
        // load fails.
        TestBackend.server.dropSessions()
        // Opens the favorites list directly through its "is-favorite" argument, without going
        // through the profile card.
        host.navController.navigate(R.id.ordersListFragment, bundleOf("is-favorite" to true))
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val list = FragmentListOrdersBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        waitFor { list.statefulLayout.errorStatePanel.isVisible }
        // A failed load leaves the adapter with no items, not with stale ones.
        assertEquals(emptyList<String>(), list.ids())

        // A new signIn makes requests valid again; retry must then load the same three favorites
        // and hide the error panel.
        TestBackend.signIn()
        list.statefulLayout.retry.performClick()
        waitFor { list.ids() == listOf("1005", "1001", "1003") }
        assertFalse(list.statefulLayout.errorStatePanel.isVisible)
    }
}
