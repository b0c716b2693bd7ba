/*
 * Runs a suspending call on the IO dispatcher and hands its PeakyResource outcome to the
 * callback's onSuccess or onFailure.
 */
package org.jallavex.peaky.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jallavex.peaky.network.PeakyResource

/**
 * Receives the outcome of an asynchronous peaky call.
 */
interface PeakyCallback<T> {
    fun onSuccess(data: T?)
    fun onFailure(exception: Throwable)
}

/**
 * Returns at once, before the call finishes. The callbacks then run on an IO thread, and the new
 * scope is not kept, so the call cannot be cancelled.
 */
fun <T> PeakyCallback<T>.doApiCall(func: suspend () -> PeakyResource<out T?>) : PeakyCallback<T> {
    CoroutineScope(Dispatchers.IO).launch {
        val res = func()
        res.doWhen(
            {
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }
    return this
}
