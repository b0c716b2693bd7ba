package org.jallavex.spreaded.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import org.jallavex.onactivityresult.Proxy
import org.jallavex.spreaded.utils.extractActivity

/**
 * The file/photo picker behind LegoWebChromeClient. It keeps the one WebView callback waiting for a
 * pick and answers it from [onActivityResult]; every callback is answered once, with null when the
 * pick is cancelled, so the page can open the picker again.
 */
class LegoWebViewModule(private val context: Context) {

	private var singleCallback: ValueCallback<Uri>? = null
	private var multipleCallback: ValueCallback<Array<Uri>>? = null

	/**
	 * The form older WebViews call (openFileChooser): one uri, one accepted type.
	 */
	fun startPhotoPickerIntent(filePathCallback: ValueCallback<Uri>?, acceptType: String) {
		cancelPending()
		singleCallback = filePathCallback
		val intent = Intent(Intent.ACTION_GET_CONTENT)
			.addCategory(Intent.CATEGORY_OPENABLE)
			.setType(acceptType.ifEmpty { "*/*" })
		launch(intent)
	}

	/**
	 * The form of onShowFileChooser: [intent] comes from FileChooserParams.createIntent().
	 * @return true, as the callback will be answered
	 */
	fun startPhotoPickerIntent(
		filePathCallback: ValueCallback<Array<Uri>>?,
		intent: Intent,
		acceptTypes: Array<String>?,
		allowMultiple: Boolean
	): Boolean {
		cancelPending()
		multipleCallback = filePathCallback
		val types = acceptTypes?.filter { it.isNotEmpty() }.orEmpty()
		if (types.size > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
		launch(intent)
		return true
	}

	fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode != REQUEST_CODE_PICK) return
		val uris = if (resultCode == Activity.RESULT_OK) pickedUris(data) else emptyList()
		singleCallback?.onReceiveValue(uris.firstOrNull())
		multipleCallback?.onReceiveValue(if (uris.isEmpty()) null else uris.toTypedArray())
		singleCallback = null
		multipleCallback = null
	}

	private fun pickedUris(data: Intent?): List<Uri> {
		data ?: return emptyList()
		val clip = data.clipData
		if (clip != null && clip.itemCount > 0) return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
		return listOfNotNull(data.data)
	}

	private fun launch(intent: Intent) {
		Proxy.with(context).listener { requestCode, resultCode, data ->
			onActivityResult(context.extractActivity, requestCode, resultCode, data)
		}.launch(Intent.createChooser(intent, null), REQUEST_CODE_PICK)
	}

	private fun cancelPending() {
		singleCallback?.onReceiveValue(null)
		multipleCallback?.onReceiveValue(null)
		singleCallback = null
		multipleCallback = null
	}

	companion object {
		const val REQUEST_CODE_PICK = 7301
	}
}
