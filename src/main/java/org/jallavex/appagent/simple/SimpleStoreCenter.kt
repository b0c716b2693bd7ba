package org.jallavex.appagent.simple

import java.util.concurrent.ConcurrentHashMap
import org.jallavex.appagent.core.ReadOnlyStore
import org.jallavex.appagent.core.WriteOnlyStore

/**
 * One map behind both store views.
 */
class SimpleStoreCenter<T : Any> : ReadOnlyStore<T>, WriteOnlyStore<T> {
    private val map = ConcurrentHashMap<Any, T>()

    @Suppress("UNCHECKED_CAST")
    override fun <R> getCasted(key: Any): R = map[key] as R

    /**
     * Reads under the class-name key, the default key AppAgent publishes under.
     */
    inline fun <reified R : Any> getCasted(): R = getCasted(R::class.java.name)

    override fun put(key: Any, value: T) {
        map[key] = value
    }

    override fun remove(key: Any) {
        map.remove(key)
    }
}
