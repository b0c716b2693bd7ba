package org.jallavex.peaky

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import org.jallavex.appagent.core.AppAgent
import org.jallavex.peaky.fcm.services.PeakyFcmService
import org.jallavex.spreaded.module.PreferenceModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 14: a new FCM token is stored, and sent to the backend once a user is signed in. */
@RunWith(RobolectricTestRunner::class)
class PeakyTokenTest {

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer.start()
            System.setProperty("jbar.baseUrl", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun deliverToken(token: String) {
        Robolectric.buildService(
            PeakyFcmService::class.java,
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token)
        ).create().startCommand(0, 1)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun newTokenIsStoredAndSentWhenSignedIn() {
        val prefs = AppAgent.default.store.getCasted<PreferenceModule>(PreferenceModule::class.java.name).preferences

        // Signed out: kept by peaky and by the app, nothing to send it with.
        deliverToken("token-signed-out")
        waitFor("the app to store the token") { prefs.getString("fcm-token", null) == "token-signed-out" }
        assertEquals("token-signed-out", PeakyPrefs(Peaky.getInstance().context).fcmToken)

        // Signed in: the backend's profile of this user receives the new token.
        val phone = "09120000555"
        prefs.edit().putString("token", backend.signIn(phone)).putString("phone-number", phone).commit()
        deliverToken("token-signed-in")
        waitFor("the backend to get the token") {
            backend.profileOf(phone)?.get("firebaseToken")?.asString == "token-signed-in"
        }
        assertEquals("token-signed-in", prefs.getString("fcm-token", null))
    }
}
