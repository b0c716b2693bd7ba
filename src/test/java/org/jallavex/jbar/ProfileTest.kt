/*
 * Opens HomeActivity on the profile tab against TestBackend and checks the user shown and where
 * each card leads. openProfile signs a phone in and switches the bottom bar; profileScreen waits
 * for ProfileFragment's view and for the phone text, then returns its binding. EditProfileTest
 * shares both helpers. The test follows three in-app cards, popping back after each. It then
 * checks the cards that start activities through their recorded intents, and ends with logout
 * clearing the stored token and phone.
 */
package org.jallavex.jbar

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydelio.jbar_base.ui.activity.WebViewActivity
import com.sydelio.jbar_base.ui.fragment.DriverPointsFragment
import com.sydelio.jbardriver.R
import com.sydelio.jbar_base.R as BaseR
import com.sydelio.jbardriver.databinding.FragmentProfileBinding
import org.jallavex.appagent.core.AppAgent
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.activity.LauncherActivity
import org.jallavex.jbar.ui.fragment.ProfileFragment
import org.jallavex.spreaded.module.PreferenceModule
import org.jallavex.spreaded.ui.FragmentDisplayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

// Helpers for reaching the profile tab; EditProfileTest uses them too.


/** Signs [phone] in and opens HomeActivity on the profile tab. */
internal fun openProfile(phone: String): ActivityController<HomeActivity> {
    TestBackend.signIn(phone)
    return Robolectric.buildActivity(HomeActivity::class.java).setup().also {
        // Setting selectedItemId goes through the bottom bar's own selection handling, the same
        // path as a tap.
        it.get().findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.navProfile
    }
}

/** The profile screen's binding once it shows [phone]'s profile. */
internal fun HomeActivity.profileScreen(phone: String): FragmentProfileBinding {
    waitFor { (navHost.childFragmentManager.primaryNavigationFragment as? ProfileFragment)?.view != null }
    val b = FragmentProfileBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
    // Waiting for the phone text makes sure the binding shows the signed-in user's profile, not an
    // empty or earlier one.
    waitFor { b.tvPhoneNumber.text.toString() == phone }
    return b
}

/** Job 7: the profile tab of HomeActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter, because controller is assigned inside the test, after construction.
     */
    private val activity get() = controller.get()
    private val nav: NavController get() = activity.navHost.navController
    /**
     * Rebinds on every call, since the view bound before a navigation may not be the one shown
     * after returning.
     */
    private fun profile(phone: String) = activity.profileScreen(phone)

    /** Clicks [card] and checks the screen it navigates to, then goes back to the profile. */
    private fun opensDestination(card: (FragmentProfileBinding) -> View, destination: Int) {
        card(profile("09120000001")).performClick()
        // Idling the main looper runs the navigation the click posted before the destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, nav.currentDestination?.id)
        // Popping back and idling again puts the profile back in front for the next card.
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startedActivity(card: View): Intent {
        card.performClick()
        // The click only records the started intent; Robolectric does not open the activity, so
        // the intent is read back here.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showsTheUserAndEachCardOpensItsScreenAndLogoutReturnsToLauncher() {
        controller = openProfile("09120000001")
        val b = profile("09120000001")
        assertEquals("علی رضایی", b.tvName.text.toString())

        opensDestination({ it.cardCoDrivers }, R.id.coDriversFragment)
        opensDestination({ it.cardViewComments }, R.id.commentListFragment)
        opensDestination({ it.cardFavorites }, R.id.ordersListFragment)

        // Edit profile goes through the app's own deep link, which HomeActivity routes.
        val edit = startedActivity(profile("09120000001").cardProfile)
        assertEquals("sydelio://jbar.driver.navigate/profile/edit", edit.dataString)
        // The link reaches the running home screen (singleTop) instead of stacking a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.packageManager.getActivityInfo(activity.componentName, 0).launchMode)
        // newIntent delivers the link to the already running activity, as a singleTop launch
        // would, so HomeActivity's own intent handling performs the navigation.
        controller.newIntent(edit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.editProfileFragment, nav.currentDestination?.id)
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        val p = profile("09120000001")
        val support = startedActivity(p.cardSupport)
        assertEquals(WebViewActivity::class.java.name, support.component?.className)
        assertEquals(activity.getString(R.string.support), support.getStringExtra("title"))
        val guide = startedActivity(p.cardGuide)
        assertEquals(WebViewActivity::class.java.name, guide.component?.className)
        // Builds the started WebViewActivity from its intent to check what it actually shows.
        val guideScreen = Robolectric.buildActivity(WebViewActivity::class.java, guide).setup().get()
        assertEquals(activity.getString(R.string.guide), guideScreen.findViewById<TextView>(BaseR.id.toolbar_title).text.toString())
        // The WebView shadow records the last loaded URL, which must be the intent's "url" extra.
        assertEquals(guide.getStringExtra("url"), shadowOf(guideScreen.findViewById<WebView>(BaseR.id.webview)).lastLoadedUrl)
        val points = startedActivity(p.cardRegisterDriverPoints)
        assertEquals(FragmentDisplayerActivity::class.java.name, points.component?.className)
        val pointsScreen = Robolectric.buildActivity(FragmentDisplayerActivity::class.java, points).setup().get()
        // The points card opens FragmentDisplayerActivity hosting exactly one
        // DriverPointsFragment.
        assertTrue(pointsScreen.supportFragmentManager.fragments.single() is DriverPointsFragment)

        // Logout asks first: nothing is cleared until the positive button.
        p.cardLogout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val prefs = AppAgent.default.inject<PreferenceModule>().preferences
        // The token is still stored while the dialog is open.
        assertTrue(prefs.contains("token"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the activity to finish, because logout completes after the click returns.
        waitFor { activity.isFinishing }
        assertEquals(LauncherActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(prefs.contains("token"))
        // The stored phone number is removed along with the token.
        assertNull(prefs.getString("phone-number", null))
    }
}
