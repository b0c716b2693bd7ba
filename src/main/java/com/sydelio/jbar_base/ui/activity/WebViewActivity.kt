/*
 * Shows either plain text or a web page under a toolbar title, all taken from launch-intent extras
 * keyed by the ARG_ constants. A non-empty content extra wins and hides the WebView; otherwise the
 * url extra is loaded with JavaScript enabled.
 */
package com.sydelio.jbar_base.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sydelio.jbar_base.databinding.ActivityWebViewBinding

const val ARG_TITLE = "title"

const val ARG_URL = "url"

const val ARG_CONTENT = "content"

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebViewBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.toolbarTitle.text = intent.getStringExtra(ARG_TITLE)
        val url = intent.getStringExtra(ARG_URL)
        val content = intent.getStringExtra(ARG_CONTENT)

        // An empty string counts as absent, so a content of "" falls through to the URL branch,
        // which then needs a url extra.
        if (!content.isNullOrEmpty()) {
            binding.contentSv.visibility = View.VISIBLE
            binding.contentTextview.text = content
            binding.webview.visibility = View.GONE;
        } else {
            binding.webview.settings.javaScriptEnabled = true
            binding.webview.setSource(url!!)
        }

    }
}
