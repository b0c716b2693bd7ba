/*
 * Opens WebViewActivity under Robolectric with chosen intent extras and reads the resulting screen
 * through its view binding, then drives LegoWebView on its own. The first test loads a title and
 * url and expects JavaScript on and the content pane hidden; with content added it expects the
 * text pane shown and the web view hidden and never loaded. The second checks how setSource splits
 * its headers and what a repeated url loads.
 */
package org.jallavex.jbar

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.sydelio.jbar_base.databinding.ActivityWebViewBinding
import com.sydelio.jbar_base.ui.activity.ARG_CONTENT
import com.sydelio.jbar_base.ui.activity.ARG_TITLE
import com.sydelio.jbar_base.ui.activity.ARG_URL
import com.sydelio.jbar_base.ui.activity.WebViewActivity
import org.jallavex.spreaded.webview.LegoWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 11: the web view screen shows a url in LegoWebView, or given plain content instead. */
@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {
    /**
     * Each call builds a fresh activity, so the two screens in one test share no state; setup()
     * takes it through create, start and resume before the binding is read.
     */
    private fun open(vararg extras: Pair<String, String>): ActivityWebViewBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The binding is rebuilt from the first child of the content frame, which is the root view
        // the activity set, so it only works while that root is the activity_web_view layout.
        return ActivityWebViewBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun loadsTheUrlOrShowsTheContentInstead() {
        val page = open(ARG_TITLE to "راهنما", ARG_URL to "https://app-docs.example/home/help")
        assertEquals("راهنما", page.toolbarTitle.text.toString())
        assertEquals("https://app-docs.example/home/help", shadowOf(page.webview).lastLoadedUrl)
        assertTrue(page.webview.settings.javaScriptEnabled)
        assertEquals(View.GONE, page.contentSv.visibility)

        val text = open(ARG_TITLE to "قوانین", ARG_URL to "https://app-docs.example/home/help", ARG_CONTENT to "متن قوانین")
        assertEquals("متن قوانین", text.contentTextview.text.toString())
        assertEquals(View.VISIBLE, text.contentSv.visibility)
        assertEquals(View.GONE, text.webview.visibility)
        // A null last url means no load call was ever made on the hidden web view, not merely that
        // it is invisible.
        assertNull(shadowOf(text.webview).lastLoadedUrl)
    }

    @Test
    fun sameUrlAgainLoadsBlankAndUserAgentGoesToSettings() {
        val web = LegoWebView(RuntimeEnvironment.getApplication())
        // User-Agent is expected to move into the web view's settings, so only the remaining
        // headers travel with the load.
        web.setSource("https://a.example/", headers = hashMapOf("User-Agent" to "jbar/1", "X-Lang" to "fa"))
        assertEquals("jbar/1", web.settings.userAgentString)
        assertEquals(mapOf("X-Lang" to "fa"), shadowOf(web).lastAdditionalHttpHeaders)
        web.setSource("https://a.example/")
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
    }
}
