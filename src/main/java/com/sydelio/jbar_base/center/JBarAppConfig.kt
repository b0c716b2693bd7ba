/*
 * Per-app settings that JBarCenter.config must hold before activities or routes read them.
 */
package com.sydelio.jbar_base.center

import android.app.Activity
import kotlin.reflect.KClass

data class JBarAppConfig(
    val app: App,
    val launcherActivityClass: KClass<out Activity>,
    val homeActivityClass: KClass<out Activity>
)
