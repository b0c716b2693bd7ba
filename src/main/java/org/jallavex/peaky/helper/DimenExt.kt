package org.jallavex.peaky.helper

import android.content.res.Resources
import android.util.TypedValue

/**
 * Dp to pixels with the system display metrics.
 */
fun Number.toPixel(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
)
