/*
 * Connects WebView page requests to Android permissions and to a photo picker. Geolocation prompts
 * ask for fine and coarse location through EzPermission and report the result to the page. Both
 * the legacy and the current file chooser callbacks forward to the single module instance.
 */
package org.jallavex.spreaded.webview

import android.Manifest
import android.content.Context
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.androidisland.ezpermission.EzPermission

class LegoWebChromeClient(private val context: Context) : WebChromeClient() {

	/**
	 * Public so the owning view can pass activity results to the same instance that started the
	 * picker.
	 */
	val module = LegoWebViewModule(context)

	override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback?) {
		// The page gets location if either permission is granted, and the false argument keeps the
		// decision from being remembered.
		EzPermission.with(context)
			.permissions(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION
			)
			.request { granted, _, _ ->
				callback?.invoke(origin, granted.isNotEmpty(), false)
			}
	}

	/**
	 * Older WebView versions look these up by name, so their signatures must stay unchanged. The
	 * three-argument one matches a hidden WebChromeClient method, so it is declared an override.
	 */
	@Suppress("unused")
	fun openFileChooser(filePathCallback: ValueCallback<Uri>?) {
		// This overload has no accept type, so it passes an empty one.
		module.startPhotoPickerIntent(filePathCallback, "")
	}

	@Suppress("unused")
	fun openFileChooser(filePathCallback: ValueCallback<Uri>?, acceptType: String) {
		module.startPhotoPickerIntent(filePathCallback, acceptType)
	}

	@Suppress("unused", "UNUSED_PARAMETER")
	override fun openFileChooser(filePathCallback: ValueCallback<Uri>?, acceptType: String, capture: String?) {
		// The capture hint is dropped.
		module.startPhotoPickerIntent(filePathCallback, acceptType)
	}

	override fun onShowFileChooser(
		webView: WebView?,
		filePathCallback: ValueCallback<Array<Uri>>?,
		fileChooserParams: FileChooserParams
	): Boolean {
		// The returned value goes back to WebView, and MODE_OPEN_MULTIPLE turns on multi-select.
		return module.startPhotoPickerIntent(
			filePathCallback,
			fileChooserParams.createIntent(),
			fileChooserParams.acceptTypes,
			fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
		)
	}

}
