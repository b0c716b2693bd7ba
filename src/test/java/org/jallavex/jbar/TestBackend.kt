package org.jallavex.jbar

import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.PreferenceModule
import stubs.backend.BackendServer

/**
 * The backend stand-in, started once per test JVM, with the app's address setting pointed at it.
 * Touch [server] from @BeforeClass, before Robolectric builds the application and its webservice.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start().also { System.setProperty("jbar.baseUrl", it.baseUrl()) }
    }

    /** Stores a session for [phone] in the app's preferences, as a verified sign-in does. */
    fun signIn(phone: String = "09120000001") {
        AppAgent.default.inject<PreferenceModule>().preferences.edit()
            .putString("token", server.signIn(phone))
            .putString("phone-number", phone)
            .commit()
    }
}
