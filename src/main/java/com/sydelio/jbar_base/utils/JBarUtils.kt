package com.sydelio.jbar_base.utils

import com.sydelio.jbar_base.R
import org.jallavex.spreaded.utils.getAttrColor
import org.jallavex.spreaded.utils.getResolveColor

/**
 * These colors stay 0 until refreshJBarUtils runs, and change only when it runs again.
 */
var primaryTextColor = 0
    private set

var secondaryTextColor = 0
    private set

var colorOnSurface = 0
    private set

var colorPrimary = 0
    private set

fun refreshJBarUtils() {
    primaryTextColor =
        getResolveColor(
            R.color.primaryTextColor
        )
    secondaryTextColor =
        getResolveColor(
            R.color.secondaryTextColor
        )
    colorOnSurface =
        getAttrColor(
            com.google.android.material.R.attr.colorOnSurface
        )
    colorPrimary = getAttrColor(com.google.android.material.R.attr.colorPrimary)
}
