/*
 * Extension helpers for safe URI parsing, dp-to-pixel conversion, EzPermission requests, clipboard
 * copying and route launching. The helpers share no state; the route helper reads its tag from
 * JBarCenter.config each time it is called.
 */
package com.sydelio.jbar_base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.androidisland.ezpermission.EzPermission
import com.sydelio.jbar_base.center.JBarCenter

/**
 * Any exception thrown while parsing gives null instead of propagating.
 */
fun String.tryParseUri(): Uri? {
    return try {
        Uri.parse(this)
    } catch (e: Throwable) {
        null
    }
}

/**
 * Treats the number as dp and scales it by the system display density, so 24 on a 2.0-density
 * screen gives 48f.
 */
fun Number.toPixel() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)

fun Fragment.permissions(
    callback: () -> Unit, vararg permissions: String
) {
    EzPermission.with(requireContext())
        .permissions(
            *permissions
        ).request { granted, denied, permanentlyDenied ->
            if (granted.isNotEmpty()) {
                callback()
            }
        }
}

// Currently does nothing.
fun Fragment.pickImage(
    launcher: ActivityResultLauncher<PickVisualMediaRequest>,
    callback: (Uri) -> Unit
) {
}

fun Context.copyTextToClipboard(text: String, label: String) {
    val clipboardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    // The safe call means nothing is copied when the clipboard service is unavailable.
    clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, text))
}

// Opens sydelio://jbar.<routeTag>.navigate<route>
fun Context.navigateRoute(route: String) {
    this.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("sydelio://jbar.${JBarCenter.config.app.routeTag}.navigate$route")
        )
    )
}
