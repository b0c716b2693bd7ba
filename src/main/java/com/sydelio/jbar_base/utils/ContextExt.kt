/*
 * Loads a bitmap synchronously through Glide, optionally sized in dp and with a timeout. A
 * blocking wrapper runs that load on the IO dispatcher, and the icon preset is built on the
 * wrapper.
 */
package com.sydelio.jbar_base.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun loadBitmap(
    context: Context,
    url: String?,
    sizeDp: Int? = null,
    timeout: Int? = null
): Bitmap? {
    // A null url, a timeout or any failed load yields null.
    return try {
        if (url == null) {
            return null
        }
        val request = Glide.with(context)
            .asBitmap()
            .load(url)
        if (timeout != null && timeout > 0) {
            request.timeout(
                timeout
            )
        }
        if (sizeDp != null && sizeDp > 0) {
            // The same dp value is converted for both width and height, so the bitmap is requested
            // as a square.
            request.submit(sizeDp.toPixel().toInt(), sizeDp.toPixel().toInt()).get()
        } else {
            request.submit().get()
        }
    } catch (ex: Exception) {
        null
    }
}

@Throws(InterruptedException::class)
fun Context.loadBitmapBlocking(
    url: String?,
    sizeDp: Int? = null,
    timeout: Int? = null
) = runBlocking {
    // Glide's get() must not run on the main thread, so the load moves to IO while the caller
    // still waits.
    return@runBlocking withContext(Dispatchers.IO) {
        loadBitmap(this@loadBitmapBlocking, url, sizeDp, timeout)
    }
}

@Throws(InterruptedException::class)
fun Context.loadIcon(
    url: String?
) = loadBitmapBlocking(url, LARGE_ICON_SIZE_DP, ICON_TIMEOUT_MILLIS)
