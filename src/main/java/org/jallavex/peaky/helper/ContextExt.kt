/*
 * Loads an image from a URL into a Bitmap with Glide, optionally sized in dp and time-limited,
 * blocking the caller until it finishes; failures are logged and yield null.
 */
package org.jallavex.peaky.helper

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.sydelio.jbar_base.utils.toPixel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jallavex.peaky.logE

private fun Context.loadBitmap(url: String?, sizeDp: Int? = null, timeout: Int? = null): Bitmap? {
    url ?: return null
    return try {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply { if (null != timeout && timeout > 0) this.timeout(timeout) }
            .let { if (sizeDp != null && sizeDp > 0) it.submit(sizeDp.toPixel().toInt(), sizeDp.toPixel().toInt()) else it.submit() }
            .get()
    } catch (e: Exception) {
        logE("Failed to load bitmap: $url", e)
        null
    }
}

fun Context.loadBitmapBlocking(url: String?, sizeDp: Int? = null, timeout: Int? = null): Bitmap? {
    // runBlocking blocks the calling thread while the load runs on the IO dispatcher.
    return runBlocking {
        withContext(Dispatchers.IO) {
            loadBitmap(url, sizeDp, timeout)
        }
    }
}

fun Context.loadIcon(url: String?): Bitmap? = loadBitmapBlocking(url, LARGE_ICON_SIZE_DP, ICON_TIMEOUT_MILLIS)
