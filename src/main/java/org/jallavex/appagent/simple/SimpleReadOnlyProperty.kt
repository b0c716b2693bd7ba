package org.jallavex.appagent.simple

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.jallavex.appagent.core.ReadOnlyStore

/**
 * Reads the store on every get, so it always gives the latest stored value.
 */
class SimpleReadOnlyProperty<T>(
    private val key: Any,
    private val store: ReadOnlyStore<Any>
) : ReadOnlyProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = store.getCasted(key)
}
