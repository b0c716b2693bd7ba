/*
 * Declares the driver app's Application as a JBarBaseApplication built with a fixed, ordered array
 * of eight module classes. These mix base-library modules, driver-specific modules and shared
 * modules. The class adds no members of its own.
 */
package org.jallavex.jbar

import com.sydelio.jbar_base.JBarBaseApplication
import com.sydelio.jbar_base.data.api.JBarWebservice
import com.sydelio.jbar_base.module.JBarInitializerModule
import com.sydelio.jbar_base.module.PeakyModule

import org.jallavex.jbar.module.DriverConfigureModule
import org.jallavex.jbar.module.DriverWebserviceModule
import org.jallavex.spreaded.module.JallavexInitializer
import org.jallavex.spreaded.module.PreferenceModule
import org.jallavex.spreaded.multilang.LocaleManModule

class JBarDriverApplication : JBarBaseApplication(arrayOf(
    DriverConfigureModule::class,
    JallavexInitializer::class,
    JBarInitializerModule::class,
    JBarWebservice::class,
    DriverWebserviceModule::class,
    PreferenceModule::class,
    PeakyModule::class,
    LocaleManModule::class
))
