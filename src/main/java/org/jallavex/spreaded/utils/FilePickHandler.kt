/*
 * Opens a content picker for a MIME type with ACTION_GET_CONTENT and reports the picked file's
 * path through a listener registered with Proxy before the intent is launched.
 */
package org.jallavex.spreaded.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.jallavex.onactivityresult.Launcher
import org.jallavex.onactivityresult.Proxy

class FilePickHandler(
    internal val context: Context
) {
    fun pick(mime: String, resultHandler: (String?, Throwable?) -> Unit): Unit {
        val launcher: Launcher = Proxy.with(context).listener { requestCode, resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                // Expects a result intent with a URI on success; getPathFromUri's result becomes
                // the path passed to resultHandler.
                val uri = data!!.data!!
                resultHandler(getPathFromUri(context, uri), null)
            } else {
                // A canceled pick reports a null path and a null error.
                resultHandler(null, null)
            }
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = mime
        }

        launcher.launch(intent)
    }
}
