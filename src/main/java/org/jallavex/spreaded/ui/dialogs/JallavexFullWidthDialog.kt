/*
 * Makes an AppCompat dialog span the screen width once it is created. After the base onCreate, the
 * window is set to draw system bar backgrounds on API 21 and newer, and is then sized to
 * preferredWidth wide by wrap-content high.
 */
package org.jallavex.spreaded.ui.dialogs

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog

open class JallavexFullWidthDialog(
    context: Context,
    theme: Int = 0,
) : AppCompatDialog(context, theme) {
    /**
     * Subclasses may override this to narrow the dialog; it is read only in onCreate, after
     * construction has finished.
     */
    open val preferredWidth = WindowManager.LayoutParams.MATCH_PARENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent-status flag is cleared only on API 30 (R) and below.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            setLayout(preferredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
