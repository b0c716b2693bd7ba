package org.jallavex.jbar

import android.os.Looper
import com.sydelio.jbar_base.data.api.ApiService
import com.sydelio.jbar_base.data.api.JBarWebservice
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jallavex.appagent.core.AppAgent
import org.jallavex.jbar.data.api.DriverService
import org.jallavex.jbar.module.DriverWebserviceModule
import org.jallavex.spreaded.module.PreferenceModule
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** Issue 8: the app's webservice signs its calls once a token is stored, and a 401 forces logout. */
@RunWith(RobolectricTestRunner::class)
class WebserviceTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val webservice get() = AppAgent.default.inject<JBarWebservice>()

    /** A 401 posts the cleared user to the main thread: deliver it, or the post is lost with the test's looper. */
    @After
    fun deliverPosts() = shadowOf(Looper.getMainLooper()).idle()

    /** The Authorization header a getProfile call leaves the app's client with. */
    private fun authorizationSent(): String? {
        var sent: String? = "no call"
        val client = (webservice.defaultRetrofit.callFactory() as OkHttpClient).newBuilder()
            .addNetworkInterceptor { sent = it.request().header("Authorization"); it.proceed(it.request()) }
            .build()
        val service = webservice.defaultRetrofit.newBuilder().client(client).build().create(ApiService::class.java)
        runCatching { runBlocking { service.getProfile(mapOf()) } }
        return sent
    }

    @Test
    fun sendsNoAuthorizationBeforeATokenIsStoredAndBasicTokenPhoneAfter() {
        assertNull(authorizationSent())
        TestBackend.signIn("09127770003")
        val token = AppAgent.default.inject<PreferenceModule>().preferences.getString("token", null)
        val basic = Base64.getEncoder().encodeToString("$token:09127770003".toByteArray())
        assertEquals("Basic $basic", authorizationSent())
    }

    @Test
    fun only401ReachesTheForcedLogoutListeners() {
        val seen = mutableListOf<String?>()
        val injector = AppAgent.default.newInjector()
        injector.onUpdate<String?>("force_logout") { _, new -> seen += new }
        try {
            // A refusal in the body (a wrong code) is no logout; a call with no session is.
            runBlocking { webservice.defaultService.verify(mapOf("phone" to "09127770003", "code" to "x")) }
            assertEquals(emptyList<String?>(), seen)
            val drivers: DriverService = AppAgent.default.inject<DriverWebserviceModule>().service
            runCatching { runBlocking { drivers.getOrderDetail(mapOf("orderID" to "1")) } }
            assertEquals(listOf<String?>("401"), seen)
        } finally {
            injector.release()
        }
    }
}
