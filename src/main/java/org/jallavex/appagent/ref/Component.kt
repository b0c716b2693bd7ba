package org.jallavex.appagent.ref

import kotlin.reflect.KClass

/**
 * Marks a component class and names the modules (objects) whose [Provides] functions
 * ComponentInjector calls.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Component(val modules: Array<KClass<*>> = [])
