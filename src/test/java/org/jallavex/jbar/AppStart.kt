package org.jallavex.jbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.jallavex.jbar.ui.activity.LauncherActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.topics.TopicServiceStandIn

/**
 * The start (README "Start"), not run by default (surefire excludes AppStart):
 * `mvn -B test -Dtest=AppStart`, with `-Dstart.signedIn=true` to store a session first.
 * Starts the backend and topic-service stand-ins, points the app at them (jbar.baseUrl,
 * peaky.googleApiUrl), launches LauncherActivity and prints the screen it opened and its texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        private lateinit var topics: TopicServiceStandIn

        @BeforeClass @JvmStatic
        fun standIns() {
            TestBackend.server
            topics = TopicServiceStandIn.start(0)
            System.setProperty(TopicServiceStandIn.ADDRESS_PROPERTY, topics.url())
            println("backend stand-in: ${TestBackend.server.baseUrl()}, topic service stand-in: ${topics.url()}")
        }

        @AfterClass @JvmStatic
        fun stop() = topics.close()
    }

    @Test
    fun start() {
        if (System.getProperty("start.signedIn").toBoolean()) TestBackend.signIn()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = checkNotNull(shadowOf(launcher).nextStartedActivity) { "the launcher opened nothing" }
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(next.component!!.className) as Class<out Activity>
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        // Let the screen's first requests to the stand-in answer.
        val end = System.currentTimeMillis() + 3_000
        waitFor { System.currentTimeMillis() > end }
        println("Screen opened: ${screenClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().replace('\n', ' ')).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
