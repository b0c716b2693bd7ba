/*
 * Reified overloads turn a type parameter into its Java class name and forward it to the matching
 * key-based Injector method. Callers can then subscribe, bind delegated properties or inject
 * lazily by type alone, using the same key as AppAgent's typed defaults.
 */
package org.jallavex.appagent.core

import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty

inline fun <reified T : Any> Injector.onUpdate(
    noinline changeCallback: (old: T?, new: T?) -> Unit
) {
    onUpdate(T::class.java.name, changeCallback)
}

inline fun <reified T : Any> Injector.immutableProperty(
    noinline changeCallback: (old: T, new: T?) -> Unit
): ReadOnlyProperty<Any, T> {
    return immutableProperty(T::class.java.name, changeCallback)
}

inline fun <reified T : Any> Injector.mutableProperty(
    noinline changeCallback: ((old: T, new: T?) -> Unit)? = null
): ReadWriteProperty<Any, T> {
    return mutableProperty(T::class.java.name, changeCallback)
}

inline fun <reified T : Any> Injector.lazy(): Lazy<T> = lazy(T::class.java.name)
