package org.jallavex.spreaded.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A [MotionLayout] that does not intercept quick taps, so that
 * [android.view.View.OnClickListener]s of its child views get invoked.
 *
 * A touch is treated as a tap only if it is released within
 * [ViewConfiguration.getTapTimeout] after it went down.
 */

class UnbuggyMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {
    private var startTime = 0L
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Event times share one millisecond clock, so the UP time minus this gives the
                // press duration.
                startTime = event.eventTime
            }

            MotionEvent.ACTION_UP -> {
                // A release within the tap timeout is not intercepted, so the child receives the
                // UP and fires its click. Slower releases go to MotionLayout.
                if (event.eventTime - startTime <= ViewConfiguration.getTapTimeout()) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
