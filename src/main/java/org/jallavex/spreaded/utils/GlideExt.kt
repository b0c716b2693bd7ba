package org.jallavex.spreaded.utils

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * A Glide request manager bound to the application, so loads are not tied to one screen.
 */
fun createGlideRequestManager(): RequestManager = Glide.with(JallavexCore.application)
