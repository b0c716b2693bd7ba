/*
 * Extension helpers that cast a LiveData to its mutable or mediator subtype, and make a
 * MediatorLiveData follow another LiveData.
 */
package org.jallavex.spreaded.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

val <T> LiveData<T>.mutable: MutableLiveData<T>
    get() = this as MutableLiveData<T>

val <T> LiveData<T>.mediator: MediatorLiveData<T>
    get() = this as MediatorLiveData<T>

/**
 * Sets initialValue first (null by default), then copies every value that other emits.
 */
fun <T> MediatorLiveData<T>.mediate(other: LiveData<T>, initialValue: T? = null) {
    value = initialValue;
    addSource(other) { value = it }
}
