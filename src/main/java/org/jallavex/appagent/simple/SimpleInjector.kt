/*
 * Links store keys to change callbacks and property delegates, and tracks what it registered so
 * release can undo it. Each registration method records its callback per key in mappedCallbacks
 * and registers that same callback with appAgent.observe. Read-only delegates read from the
 * agent's read store, while read-write delegates go through the agent itself. After release,
 * onUpdate and both property methods throw IllegalStateException.
 */
package org.jallavex.appagent.simple

import java.util.concurrent.ConcurrentHashMap

import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty

import org.jallavex.appagent.core.AppAgent
import org.jallavex.appagent.core.Injector
import org.jallavex.appagent.core.ReadOnlyStore

internal class SimpleInjector(
    private val appAgent: AppAgent
) : Injector {
    private var isReleased = false
    private val storeCenter: ReadOnlyStore<Any> = appAgent.readStore

    private fun assertNotReleased() {
        if (isReleased) throw IllegalStateException(
            "Subscription has been " +
                    "released!!"
        )
    }

    /**
     * Holds at most one callback per key, so a later registration under the same key replaces the
     * earlier entry.
     */
    private val mappedCallbacks = ConcurrentHashMap<Any, (Any?, Any?) -> Unit>()

    override fun <T : Any?> onUpdate(
        key: Any,
        changeCallback: (T, T) -> Unit
    ) {
        assertNotReleased()
        mappedCallbacks[key] = changeCallback as ((Any?, Any?) -> Unit)
        appAgent.observe(
            key,
            changeCallback = changeCallback
        )
    }

    override fun <T> immutableProperty(
        key: Any,
        changeCallback: ((T, T) -> Unit)?
    ): ReadOnlyProperty<Any, T> {
        assertNotReleased()
        if (changeCallback != null) {
            mappedCallbacks[key] = changeCallback as ((Any?, Any?) -> Unit)
            appAgent.observe(key, changeCallback = changeCallback)
        } else mappedCallbacks.remove(key)
        return SimpleReadOnlyProperty(
            key,
            storeCenter
        )
    }

    override fun <T> lazy(key: Any): Lazy<T> {
        // The store is read once, on first access, and the value is cached after that. No release
        // check is made here.
        return kotlin.lazy { storeCenter.getCasted<T>(key) }
    }

    override fun <T : Any?> mutableProperty(
        key: Any,
        changeCallback: ((T, T) -> Unit)?
    ): ReadWriteProperty<Any, T> {
        assertNotReleased()
        if (changeCallback != null) {
            mappedCallbacks[key] = changeCallback as ((Any?, Any?) -> Unit)
            appAgent.observe(key, changeCallback = changeCallback)
        } else mappedCallbacks.remove(key)
        return SimpleReadWriteProperty(
            key,
            appAgent
        )
    }

    /**
     * Synchronized makes the check and the flag update atomic across concurrent release calls, so
     * a second call throws.
     */
    @Synchronized
    override fun release() {
        assertNotReleased()
        isReleased = true
        mappedCallbacks.forEach {
            appAgent.removeObserver(it.key, it.value)
        }
        mappedCallbacks.clear()
    }
}
