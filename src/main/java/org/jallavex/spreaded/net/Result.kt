package org.jallavex.spreaded.net

/**
 * The outcome of a call: the data, or the error that stopped it.
 */
data class Result<out T>(
    val data: T?,
    val error: Throwable?
)
