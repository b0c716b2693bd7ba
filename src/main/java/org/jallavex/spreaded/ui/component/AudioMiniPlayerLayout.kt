/*
 * A ConstraintLayout subclass that adds no behavior of its own and can be inflated from XML
 * through its two-argument constructor.
 */
package org.jallavex.spreaded.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class AudioMiniPlayerLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs)
