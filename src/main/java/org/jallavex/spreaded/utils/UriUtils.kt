package org.jallavex.spreaded.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * A readable file path for a picked uri: a file uri gives its own path; a content uri is copied
 * into the cache directory under its display name. Null when the uri cannot be read.
 */
fun getPathFromUri(context: Context, uri: Uri): String? = try {
    when (uri.scheme) {
        ContentResolver.SCHEME_FILE, null -> uri.path
        else -> {
            val resolver = context.contentResolver
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
                ?.substringAfterLast('/')
                ?.takeIf { it.isNotEmpty() }
                ?: uri.lastPathSegment?.substringAfterLast('/')
                ?: "picked"
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            val file = File(dir, name)
            resolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                file.absolutePath
            }
        }
    }
} catch (e: Exception) {
    e.printStackTrace()
    null
}
