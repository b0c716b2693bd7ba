package org.jallavex.jbar

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.net.ServerSocket
import com.sydelio.jbar_base.data.api.JBarWebservice
import com.sydelio.jbar_base.data.repo.DataRepository
import com.sydelio.jbar_base.data.repo.UserRepository
import com.sydelio.jbardriver.R
import org.jallavex.appagent.core.AppAgent
import org.jallavex.jbar.data.repo.DriverRepository
import org.jallavex.jbar.module.DriverWebserviceModule
import org.jallavex.spreaded.module.PreferenceModule
import org.robolectric.Shadows.shadowOf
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
        useThisApplication()
        AppAgent.default.inject<PreferenceModule>().preferences.edit()
            .putString("token", server.signIn(phone))
            .putString("phone-number", phone)
            .commit()
    }

    /**
     * UserRepository, DataRepository and DriverRepository are process singletons that keep (lazily) the preferences and
     * service of the first application built in the JVM, while Robolectric builds a new application
     * per test: points them at this test's application, as a fresh process would have them.
     */
    fun useThisApplication() {
        val prefs = AppAgent.default.inject<PreferenceModule>().preferences
        val service = AppAgent.default.inject<JBarWebservice>().defaultService
        val driverService = AppAgent.default.inject<DriverWebserviceModule>().service
        val fields = listOf(UserRepository, DataRepository).flatMap { listOf(Triple(it, "preferences", prefs), Triple(it, "service", service)) } +
            listOf(Triple(DriverRepository, "service", service), Triple(DriverRepository, "driverService", driverService))
        for ((repo, name, value) in fields) setLazy(repo, name, value)
        // No user loaded yet, as in a fresh process. A value posted just as an earlier test ended is
        // dropped with Robolectric's main looper queue, and LiveData then swallows every later post.
        val user = UserRepository.user as MutableLiveData
        LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
            .set(user, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        user.value = null
    }

    /** Points UserRepository at an address nothing listens on, as when the network is down. */
    fun unreachable() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("jbar.baseUrl", "http://127.0.0.1:$port/")
        setLazy(UserRepository, "service", JBarWebservice().defaultService)
        System.setProperty("jbar.baseUrl", server.baseUrl())
    }

    private fun setLazy(repo: Any, name: String, value: Any) {
        val lazy = repo.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
    }
}

/** Runs the main looper (with short sleeps for IO threads) until [cond] holds; fails after [timeoutMs]. */
fun waitFor(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The screen's navigation host (activity_home and activity_auth both name it navHostFragment). */
internal val FragmentActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
