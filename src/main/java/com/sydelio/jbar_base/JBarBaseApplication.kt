/*
 * Application base that passes an optional module list to LocaleManApp unchanged.
 */
package com.sydelio.jbar_base

import org.jallavex.spreaded.multilang.LocaleManApp
import org.jallavex.spreaded.module.Module
import kotlin.reflect.KClass

abstract class JBarBaseApplication(
    modules: Array<KClass<out Module>>? = null
) : LocaleManApp(modules)
