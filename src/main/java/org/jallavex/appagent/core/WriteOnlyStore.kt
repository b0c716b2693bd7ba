/*
 * Write half of a key-value store, implemented by SimpleStoreCenter over one map.
 */
package org.jallavex.appagent.core

interface WriteOnlyStore<T> {
    fun put(key: Any, value: T)

    fun remove(key: Any)
}
