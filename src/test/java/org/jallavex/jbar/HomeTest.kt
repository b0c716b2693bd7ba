package org.jallavex.jbar

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydelio.jbardriver.R
import org.jallavex.jbar.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: the home screen's bottom bar and its sydelio://jbar.driver.navigate/<path> deep links. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private fun HomeActivity.nav(): NavController =
        navHost.navController

    /**
     * The explicit class sends every link straight to HomeActivity, so the host check tested below
     * is HomeActivity's own and not intent-filter matching.
     */
    private fun link(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), HomeActivity::class.java)

    @Test
    fun bottomBarSwitchesTabsAndDeepLinkOpensEditProfile() {
        TestBackend.signIn()
        // The controller is kept so the later link can be delivered to this same running activity
        // through newIntent.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)
        assertEquals(R.id.navHome, activity.nav().currentDestination?.id)
        // Each selection switches from the previous tab, and the loop ends on navHome, where the
        // activity started.
        for (tab in listOf(R.id.navMyLoads, R.id.navProfile, R.id.navHome)) {
            bar.selectedItemId = tab
            // The main looper is idled so any posted navigation has run before the destination is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, activity.nav().currentDestination?.id)
        }
        // A link sent to the running screen.
        controller.newIntent(link("sydelio://jbar.driver.navigate/profile/edit"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.editProfileFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun launchingLinkRoutesOnlyTheAppsOwnHost() {
        TestBackend.signIn()
        val opened = Robolectric.buildActivity(HomeActivity::class.java, link("sydelio://jbar.driver.navigate/profile/edit")).setup().get()
        assertEquals(R.id.editProfileFragment, opened.nav().currentDestination?.id)
        // The same path under jbar.owner.navigate is not this app's host, so the activity stays on
        // home.
        val other = Robolectric.buildActivity(HomeActivity::class.java, link("sydelio://jbar.owner.navigate/profile/edit")).setup().get()
        assertEquals(R.id.navHome, other.nav().currentDestination?.id)
        // A path that matches no destination leaves home open.
        val unknown = Robolectric.buildActivity(HomeActivity::class.java, link("sydelio://jbar.driver.navigate/profile/none")).setup().get()
        assertEquals(R.id.navHome, unknown.nav().currentDestination?.id)
    }
}
