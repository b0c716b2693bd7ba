package org.jallavex.spreaded.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps http(s) pages inside the WebView and hands any other scheme (tel:, mailto:, market:, ...)
 * to the app that handles it.
 */
class LegoWebViewClient(private val context: Context) : WebViewClient() {

	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
		val uri = request.url
		if (uri.scheme == "http" || uri.scheme == "https") return false
		try {
			context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
		} catch (e: ActivityNotFoundException) {
			e.printStackTrace()
		}
		return true
	}
}
