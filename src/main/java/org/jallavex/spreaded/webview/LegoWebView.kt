package org.jallavex.spreaded.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.UnsupportedEncodingException
import java.util.HashMap
import java.util.Locale

class LegoWebView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

	private val legoWebChromeClient = LegoWebChromeClient(context)
	private val legoWebViewClient = LegoWebViewClient(context)

	companion object {
		protected const val BLANK_URL = "about:blank"
		protected const val HTML_MIME_TYPE = "text/html"
		protected const val HTML_ENCODING = "UTF-8"
		protected const val HTTP_METHOD_POST = "POST"
	}

	init {
		settings?.apply {
			// Enable zoom controls
			setBuiltInZoomControls(true)

			// Disable special zoom buttons
			displayZoomControls = false

			// Enable HTML5 DOM storage
			domStorageEnabled = true

			// Disable access to files, on-device and content providers
			allowFileAccess = false
			allowContentAccess = false

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				allowFileAccessFromFileURLs = false
				allowUniversalAccessFromFileURLs = false
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Only allow secure (HTTPs) content loading
				mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
			}
		}
		webChromeClient = legoWebChromeClient
		webViewClient = legoWebViewClient

	}

	override fun onCheckIsTextEditor(): Boolean {
		// The result of super is discarded, so the view always reports itself as a text editor.
		super.onCheckIsTextEditor()
		return true  // Let Lego influence the IME
	}

	fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
		legoWebChromeClient.module.onActivityResult(activity, requestCode, resultCode, data)
	}

	fun setHtmlTextSource(text: String) {
		loadDataWithBaseURL("", text, HTML_MIME_TYPE, HTML_ENCODING, null)
	}

	@Suppress("MemberVisibilityCanBePrivate", "unused")
	fun setSource(url: String, method: String? = null, headers: HashMap<String, String>? = null, body: String? = null) {
		// Receives a URL, an optional HTTP method, optional HTTP headers and an optional HTTP body.
		// If the HTTP method is supplied as POST then the WebView will be initialized with the
		// postUrl method call, using the URL parameter.

		if (this.url == url) {
			// Same URL again: load a blank page instead
			loadUrl(BLANK_URL)
			// Method, headers and body passed with this call are dropped.
			return
		}

		// The check is case-sensitive: a null method or a lowercase "post" goes through loadUrl,
		// and body is then ignored.
		if (method != HTTP_METHOD_POST) {
			// Load all other requests
			val builder = HashMap<String, String>()
			if (!headers.isNullOrEmpty()) {
				// Filter and apply the received HTTP headers
				for ((headerKey, headerValue) in headers) {
					when {
						// The match ignores case, and the value is stored in settings, so this
						// user agent stays in effect for every later load, not just this one.
						headerKey.lowercase(Locale.ENGLISH) == "user-agent" -> {
							// Set the user agent using the WebView setting instead
							settings?.userAgentString = headerValue
						}
						else -> builder[headerKey] = headerValue
					}
				}
			}
			loadUrl(url, builder)
		} else {
			// Handle HTTP post requests
			val postData: ByteArray = try {
				// A null body posts an empty array. The catch falls back to the platform default
				// charset.
				body?.toByteArray(charset(HTML_ENCODING)) ?: ByteArray(0)
			} catch (e: UnsupportedEncodingException) {
				body?.toByteArray() ?: ByteArray(0)
			}

			postUrl(url, postData)
		}
	}

}
