/*
 * Runs the launcher and sign-in screens against TestBackend. launcherOpens builds LauncherActivity
 * and returns the class it started before finishing. The sign-in tests type into AuthActivity's
 * views by id and follow its nav controller from loginFragment to verifyLoginFragment.
 * useThisApplication runs before every test, so each starts from the state it sets up.
 */
package org.jallavex.jbar

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.data.repo.UserRepository
import com.sydelio.jbar_base.ui.activity.AuthActivity
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.activity.LauncherActivity
import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.PreferenceModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 1 (start) and 2 (sign in), from the launcher through the real screens to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    @Before
    fun freshProcess() = TestBackend.useThisApplication()

    /** The class name of the screen the launcher hands on to. */
    private fun launcherOpens(): String? {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher only routes: it must finish right after setup.
        assertTrue(launcher.isFinishing)
        return shadowOf(launcher).nextStartedActivity?.component?.className
    }

    @Test
    fun launcherOpensSignInWithoutTokenAndHomeWithOne() {
        assertEquals(AuthActivity::class.java.name, launcherOpens())
        TestBackend.signIn()
        assertEquals(HomeActivity::class.java.name, launcherOpens())
    }

    /**
     * Unchecked cast to whatever type the caller asks for; a wrong id or type fails at the point
     * of use.
     */
    private fun <V> Activity.view(id: Int): V = findViewById<android.view.View>(id) as V
    private fun AuthActivity.destination() =
        navHost.navController.currentDestination?.id

    private fun signInScreen() = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    /** Sends [phone] from the sign-in screen and waits for the verify screen. */
    private fun AuthActivity.requestCode(phone: String) {
        view<EditText>(R.id.etPhoneNumber).setText(phone)
        view<TextView>(R.id.btnLogin).performClick()
        // The verify screen appears only after the backend has answered the code request.
        waitFor { destination() == R.id.verifyLoginFragment }
    }

    @Test
    fun signInSendsOnlyElevenDigitsThenVerifiesTheCodeAndOpensHome() {
        val phone = "09127770001"
        // A push token FCM handed before sign-in, kept as DataRepository.setFcmToken keeps it.
        AppAgent.default.inject<PreferenceModule>().preferences.edit().putString("fcm-token", "token-kept").apply()
        val auth = signInScreen()
        auth.view<EditText>(R.id.etPhoneNumber).setText(phone.dropLast(1))
        auth.view<TextView>(R.id.btnLogin).performClick()
        // Sleeping lets any background request reach the server and idling runs what it posted, so
        // the null check that follows is not just too early.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // A ten-digit number must never reach the backend, so no code exists for it.
        assertNull(TestBackend.server.codeFor(phone.dropLast(1)))
        assertEquals(R.id.loginFragment, auth.destination())

        auth.requestCode(phone)
        // The code the server issued for this phone, used below to build right and wrong inputs.
        val code = TestBackend.server.codeFor(phone)!!
        assertTrue(auth.view<TextView>(R.id.tvVerifyHelper).text.contains(phone))

        // The 60 s countdown moves with the clock.
        val timeLeft = auth.view<TextView>(R.id.tvTimeLeft).text.toString()
        // idleFor moves the clock forward 5 seconds and runs the timer's callbacks, so the shown
        // time must change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNotEquals(timeLeft, auth.view<TextView>(R.id.tvTimeLeft).text.toString())
        assertTrue(auth.view<ProgressBar>(R.id.circularProgress).progress > 0)

        // Only a 4-digit code is sent.
        auth.view<EditText>(R.id.etCode).setText(code.drop(1))
        auth.view<TextView>(R.id.btnAction).performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // No toast means the short code was not sent.
        assertNull(ShadowToast.getTextOfLatestToast())

        // Picks a code that must differ from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        auth.view<EditText>(R.id.etCode).setText(if (code == "0000") "1111" else "0000")
        auth.view<TextView>(R.id.btnAction).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Error!" }
        assertEquals(R.id.verifyLoginFragment, auth.destination())
        // A rejected code keeps the verify screen open and the user unauthenticated.
        assertTrue(!auth.isFinishing && !UserRepository.isAuthenticated)

        auth.view<EditText>(R.id.etCode).setText(code)
        auth.view<TextView>(R.id.btnAction).performClick()
        waitFor { auth.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
        // Token and phone are stored: the profile call they sign is answered with this phone's
        // profile, and the launcher now opens home.
        assertEquals(phone, AppAgent.default.inject<PreferenceModule>().preferences.getString("phone-number", null))
        // The profile loaded after sign-in must belong to this phone.
        waitFor { UserRepository.user.value?.phone == phone }
        // The server-side profile must receive the token stored earlier as its firebaseToken.
        waitFor { TestBackend.server.profileOf(phone)?.get("firebaseToken")?.asString == "token-kept" }
        assertEquals(HomeActivity::class.java.name, launcherOpens())
    }

    @Test
    fun verifyShowsAnErrorWhenTheBackendCannotBeReached() {
        val auth = signInScreen()
        auth.requestCode("09127770005")
        // The backend becomes unreachable only after the code was requested, so only the verify
        // call fails.
        TestBackend.unreachable()
        auth.view<EditText>(R.id.etCode).setText(TestBackend.server.codeFor("09127770005"))
        auth.view<TextView>(R.id.btnAction).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Error!" }
        assertEquals(R.id.verifyLoginFragment, auth.destination())
    }

    @Test
    fun verifyScreenGoesBackWhenTheMinuteRunsOut() {
        val auth = signInScreen()
        auth.requestCode("09127770004")
        // 61 seconds passes the one-minute countdown; idling then runs the expiry, which returns
        // to loginFragment.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, auth.destination())
    }
}
