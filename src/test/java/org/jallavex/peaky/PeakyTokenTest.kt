package org.jallavex.peaky

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import org.jallavex.appagent.core.AppAgent
import org.jallavex.jbar.TestBackend
import org.jallavex.jbar.waitFor
import org.jallavex.peaky.fcm.services.PeakyFcmService
import org.jallavex.spreaded.module.PreferenceModule
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 14: a new FCM token is stored, and sent to the backend once a user is signed in. */
@RunWith(RobolectricTestRunner::class)
class PeakyTokenTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    private fun deliverToken(token: String) {
        Robolectric.buildService(
            PeakyFcmService::class.java,
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token)
        ).create().startCommand(0, 1)
    }

    @Test
    fun newTokenIsStoredAndSentWhenSignedIn() {
        TestBackend.useThisApplication()
        val prefs = AppAgent.default.store.getCasted<PreferenceModule>(PreferenceModule::class.java.name).preferences

        // Signed out: kept by peaky and by the app, nothing to send it with.
        deliverToken("token-signed-out")
        waitFor { prefs.getString("fcm-token", null) == "token-signed-out" }
        assertEquals("token-signed-out", PeakyPrefs(Peaky.getInstance().context).fcmToken)

        // Signed in: the backend's profile of this user receives the new token.
        val phone = "09120000555"
        TestBackend.signIn(phone)
        deliverToken("token-signed-in")
        waitFor { TestBackend.server.profileOf(phone)?.get("firebaseToken")?.asString == "token-signed-in" }
        assertEquals("token-signed-in", prefs.getString("fcm-token", null))
    }
}
