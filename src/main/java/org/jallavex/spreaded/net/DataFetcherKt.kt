@file:JvmName("DataFetcherKt")

package org.jallavex.spreaded.net

import androidx.lifecycle.LiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Every read returns the same data instance for the life of the fetcher.
 */
fun <T, R> DataFetcher<T, R>.dataDelegate() = ReadOnlyProperty<Any, LiveData<Result<R>>> { _, _ -> data }

fun <T> DataFetcher<T, *>.idDelegate() = object : ReadWriteProperty<Any, T> {
    // Before the first assignment this yields null, whatever T is.
    override fun getValue(thisRef: Any, property: KProperty<*>) = id as T
    // Goes through the id setter, so validation and duplicate skipping still apply.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) { id = value }
}
