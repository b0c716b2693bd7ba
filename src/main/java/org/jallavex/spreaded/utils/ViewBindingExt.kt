/*
 * Turns a view into a ViewBinding by handing it to the given factory function.
 */
package org.jallavex.spreaded.utils

import android.view.View

import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> View.toBinding(delegate: (View) -> T): T {
  return delegate(this)
}
