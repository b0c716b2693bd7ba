package org.jallavex.appagent.simple

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.jallavex.appagent.core.AppAgent
import org.jallavex.appagent.publishObject
import org.jallavex.appagent.removeObjectByKey

/**
 * Reads the store on every get; a set publishes through appAgent, so listeners of the key hear it.
 * Setting null removes the key.
 */
class SimpleReadWriteProperty<T>(
    private val key: Any,
    private val appAgent: AppAgent
) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = appAgent.readStore.getCasted(key)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        if (value == null) appAgent.removeObjectByKey(key)
        else appAgent.publishObject(value, key)
    }
}
