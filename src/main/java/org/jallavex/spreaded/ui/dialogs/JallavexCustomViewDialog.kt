/*
 * A full-width dialog that sets its content view from the given layout resource when it is
 * constructed.
 */
package org.jallavex.spreaded.ui.dialogs

import android.content.Context

open class JallavexCustomViewDialog(
    context: Context,
    layout: Int,
    theme: Int = 0,
) : JallavexFullWidthDialog(context, theme) {
    init {
        setContentView(layout)
    }
}
