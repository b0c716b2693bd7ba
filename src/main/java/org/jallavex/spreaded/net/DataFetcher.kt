/*
 * Turns an id into a stream of results: each accepted id runs executor, and its LiveData feeds one
 * long-lived data mediator, with the previous source detached so its late results stop arriving.
 * The extension delegates expose data and id as properties.
 */
package org.jallavex.spreaded.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.jallavex.spreaded.utils.mediator

class DataFetcher<T, R>(
    private val validator: (T) -> Boolean = { true },
    private val executor: (T) -> LiveData<Result<R>>
) {
    var id: T? = null
        set(value) {
            // Needs a non-null id that differs from the current one and passes validator; a
            // rejected value is still stored, so setting the same id twice runs executor once.
            val shouldChange = !(field != null && field == value) && value != null && validator(value)
            field = value
            if (shouldChange) {
                oldData?.run { data.mediator.removeSource(this) }
                if (value == null) data.mediator.postValue(null)
                else executor(value).also { oldData = it }.also {
                    val mediator = data.mediator
                    mediator.addSource(it) { data -> mediator.postValue(data) }
                }
            }
        }
    private var oldData: LiveData<Result<R>>? = null
    val data: LiveData<Result<R>> = MediatorLiveData()
}

fun <T, R> DataFetcher<T, R>.dataDelegate() = ReadOnlyProperty<Any, LiveData<Result<R>>> { _, _ -> data }

fun <T> DataFetcher<T, *>.idDelegate() = object : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = id as T
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) { id = value }
}
