package org.jallavex.appagent.core

import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty

/**
 * A subscription to an [AppAgent]: listens to keys and hands out properties bound to them.
 * After [release] every call throws.
 */
interface Injector {
    /**
     * Calls [changeCallback] with the old and the new value each time [key] changes.
     */
    fun <T : Any?> onUpdate(key: Any, changeCallback: (T, T) -> Unit)

    /**
     * A property that reads the store under [key] on every get.
     */
    fun <T> immutableProperty(key: Any, changeCallback: ((T, T) -> Unit)?): ReadOnlyProperty<Any, T>

    /**
     * Reads the store under [key] once, on first access.
     */
    fun <T> lazy(key: Any): Lazy<T>

    /**
     * A property that reads the store under [key] on every get and publishes on every set.
     */
    fun <T : Any?> mutableProperty(key: Any, changeCallback: ((T, T) -> Unit)?): ReadWriteProperty<Any, T>

    /**
     * Stops every listener registered through this injector.
     */
    fun release()
}
