package com.sydelio.jbar_base.utils

import android.content.Context
import android.net.Uri
import org.jallavex.spreaded.utils.getPathFromUri

/**
 * Turns a picked content uri into a readable file path; the work is done by spreaded's
 * getPathFromUri, so null means no path could be had for the uri.
 */
class FileUtils(private val context: Context) {

    fun getPath(uri: Uri): String? = getPathFromUri(context, uri)
}
