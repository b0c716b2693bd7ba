/*
 * AppAgent keeps one keyed object store, seen through separate read-only and write-only views,
 * plus a map of change listeners per key. Typed publish and removal read the old value, change the
 * store, then call every listener for that key with the old and new values. store writes without
 * notifying, and deliver notifies without writing. A lazily created shared instance is reachable
 * through default.
 */
package org.jallavex.appagent.core

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.jallavex.appagent.simple.SimpleInjector
import org.jallavex.appagent.simple.SimpleStoreCenter
import org.jallavex.appagent.toAppAgentKey

class AppAgent {

    val store = SimpleStoreCenter<Any>()
    /**
     * Both views are the same object, so writes through writeStore are seen by readStore and
     * inject.
     */
    val readStore: ReadOnlyStore<Any> = store
    val writeStore: WriteOnlyStore<Any> = store

    // Callbacks per key, invoked with the old and the new value
    val changeListeners = ConcurrentHashMap<Any, MutableList<(Any?, Any?) -> Unit>>()

    fun newInjector(): Injector = SimpleInjector(this)

    @PublishedApi
    internal fun observe(key: Any, changeCallback: (old: Any?, new: Any?) -> Unit) {
        // A copy-on-write list lets a callback remove itself, or another thread observe, while a
        // publish iterates.
        changeListeners.getOrPut(key) { CopyOnWriteArrayList() }
            .add(changeCallback)
    }

    @PublishedApi
    internal fun removeObserver(key: Any, changeCallback: (old: Any?, new: Any?) -> Unit) {
        changeListeners[key]?.apply {
            remove(changeCallback)
            // Dropping the emptied list keeps unobserved keys out of the map; a later observe
            // recreates it through getOrPut.
            if (isEmpty()) {
                changeListeners.remove(key)
            }
        }
    }

    /**
     * The store is left untouched and listeners always get null as the old value, so deliver does
     * not change what inject returns.
     */
    inline fun <reified T : Any> deliver(what: T, key: Any = toAppAgentKey<T>()) {
        changeListeners[key]?.forEach { changeCallback ->
            changeCallback(null, what)
        }
    }

    inline fun <reified T : Any> removeByKey(key: Any = toAppAgentKey<T>()) {
        val old = readStore.getCasted<T?>(key)
        writeStore.remove(key)
        changeListeners[key]?.forEach { changeCallback ->
            changeCallback(old, null)
        }
    }

    inline fun <reified T : Any> inject(key: Any = toAppAgentKey<T>()): T = store.getCasted(key)

    inline fun <reified T : Any> removeObject(what: T, key: Any = toAppAgentKey<T>()) {
        val old = readStore.getCasted<T?>(key)
        writeStore.remove(key)
        changeListeners[key]?.forEach { changeCallback ->
            changeCallback(old, null)
        }
    }

    inline fun <reified T : Any> publish(what: T, key: Any = toAppAgentKey<T>()) {
        val old = readStore.getCasted<T?>(key)
        writeStore.put(key, what)
        changeListeners[key]?.forEach { changeCallback ->
            changeCallback(old, what)
        }

    }

    inline fun <reified T : Any> store(what: T, key: Any = toAppAgentKey<T>()) {
        writeStore.put(key, what)
    }

    companion object {
        @Volatile
        private var defaultInstance: AppAgent? = null
        val default: AppAgent
            get() {
                // This is double-checked locking. The volatile read skips the lock once an
                // instance exists, and the recheck inside synchronized stops two threads that both
                // saw null from creating two agents.
                return defaultInstance
                    ?: synchronized(this) {
                        defaultInstance
                            ?: AppAgent().also {
                                defaultInstance = it
                            }
                    }
            }
    }
}
