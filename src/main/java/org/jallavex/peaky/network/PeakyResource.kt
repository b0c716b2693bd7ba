package org.jallavex.peaky.network

/**
 * The outcome of a peaky call: the data on success, or the exception that stopped it.
 */
sealed class PeakyResource<out T> {

    data class Success<out T>(val data: T) : PeakyResource<T>()

    data class Failure(val exception: Exception) : PeakyResource<Nothing>()

    /**
     * Runs exactly one of the two blocks, the one matching this outcome.
     */
    inline fun doWhen(onSuccess: (T) -> Unit, onFailure: (Exception) -> Unit) {
        when (this) {
            is Success -> onSuccess(data)
            is Failure -> onFailure(exception)
        }
    }
}
