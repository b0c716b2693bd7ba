package org.jallavex.appagent.ref

/**
 * Marks a module function whose result ComponentInjector stores.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Provides
