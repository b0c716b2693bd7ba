package org.jallavex.appagent.core

interface ReadOnlyStore<T> {
    /**
     * The value stored under [key], cast unchecked to [R]; null when nothing is stored there.
     */
    fun <R> getCasted(key: Any): R
}
