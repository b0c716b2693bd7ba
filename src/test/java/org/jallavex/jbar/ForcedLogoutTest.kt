/*
 * Checks that losing the session, either by a 401 from the backend or by JBarCenter.logout,
 * finishes the resumed screen, starts LauncherActivity and leaves the user signed out. A paused
 * screen and the sign-in screen must be left alone.
 */
package org.jallavex.jbar

import android.app.Activity
import android.os.Looper
import com.sydelio.jbar_base.center.JBarCenter
import com.sydelio.jbar_base.data.repo.UserRepository
import com.sydelio.jbar_base.ui.activity.AuthActivity
import kotlinx.coroutines.runBlocking
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.activity.LauncherActivity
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

/** Job 12: a 401 from the backend, or JBarCenter.logout, clears the session and the resumed screen returns to the launcher. */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private fun signedInHome(): HomeActivity {
        TestBackend.signIn("09127770002")
        // Asserting the session first makes the later false isAuthenticated a change caused by the
        // test.
        assertTrue(UserRepository.isAuthenticated)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun assertBackAtLauncher(screen: Activity) {
        waitFor { screen.isFinishing }
        assertEquals(LauncherActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertFalse(UserRepository.isAuthenticated)
    }

    @Test
    fun a401AfterTheSessionIsDroppedReturnsToTheLauncher() {
        val home = signedInHome()
        // With its sessions dropped, the backend refuses the stored token, so loadProfile gets the
        // 401 that leads to the logout.
        TestBackend.server.dropSessions()
        runBlocking { UserRepository.loadProfile() }
        assertBackAtLauncher(home)
    }

    @Test
    fun logoutReturnsToTheLauncher() {
        val home = signedInHome()
        JBarCenter.logout()
        assertBackAtLauncher(home)
    }

    @Test
    fun pausedScreensAndTheSignInScreenStayPut() {
        TestBackend.signIn("09127770002")
        val paused = Robolectric.buildActivity(HomeActivity::class.java).setup().pause().get()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        JBarCenter.logout()
        // Idling the main looper runs whatever logout posted, so the checks below see its full
        // effect on both screens.
        shadowOf(Looper.getMainLooper()).idle()
        for (screen in listOf(paused, auth)) {
            assertFalse(screen.isFinishing)
            // Neither screen finishes or starts the launcher: one is not resumed and the other is
            // the sign-in screen itself.
            assertNull(shadowOf(screen).nextStartedActivity)
        }
    }
}
