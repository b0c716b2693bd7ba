/*
 * Top-level helpers derive lookup keys from a runtime class, a KClass or a KType. They fetch
 * values from an AppAgent eagerly or lazily, and they publish or remove untyped values while
 * notifying that key's listeners.
 */
package org.jallavex.appagent

import kotlin.reflect.KClass
import kotlin.reflect.KType
import org.jallavex.appagent.core.AppAgent

val Any.key get() = this::class.java.name
val KClass<*>.key get() = this.java.name
val KType.key get() = this.toString()
inline fun <reified T : Any> toAppAgentKey() = T::class.java.name
/**
 * The default key is T's Java class name, the same default used by AppAgent's typed publish, store
 * and remove.
 */
inline fun <reified T : Any> inject(appAgent: AppAgent = AppAgent.default, key: Any = toAppAgentKey<T>()): T = appAgent.inject<T>(key)
inline fun <reified T : Any> lazyInject(appAgent: AppAgent = AppAgent.default, key: Any = toAppAgentKey<T>()) = lazy { appAgent.inject<T>(key) }

/**
 * The old value is read before the put so each listener gets both values. The default key comes
 * from the runtime class, so a subclass instance is keyed by the subclass name.
 */
fun AppAgent.publishObject(what: Any, key: Any = what::class.key) {
    val old = readStore.getCasted<Any?>(key)
    writeStore.put(key, what)
    changeListeners[key]?.forEach { changeCallback ->
        changeCallback(old, what)
    }
}

fun AppAgent.removeObjectByKey(key: Any) {
    val old = readStore.getCasted<Any?>(key)
    writeStore.remove(key)
    changeListeners[key]?.forEach { changeCallback ->
        changeCallback(old, null)
    }
}
