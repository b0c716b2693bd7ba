/*
 * Holds four resolved theme colors as globals. They read as 0 until refreshJBarUtils runs and keep
 * their last values until it runs again.
 */
package com.sydelio.jbar_base.utils

import com.sydelio.jbar_base.R
import org.jallavex.spreaded.utils.attrColor
import org.jallavex.spreaded.utils.resolveColor

var primaryTextColor = 0
    private set

var secondaryTextColor = 0
    private set

var colorOnSurface = 0
    private set

var colorPrimary = 0
    private set

/**
 * This is the only writer of the four colors, since their setters are private.
 */
fun refreshJBarUtils() {
    primaryTextColor =
        R.color.primaryTextColor.resolveColor
    secondaryTextColor =
        R.color.secondaryTextColor.resolveColor
    colorOnSurface =
        com.google.android.material.R.attr.colorOnSurface.attrColor
    colorPrimary = com.google.android.material.R.attr.colorPrimary.attrColor
}
