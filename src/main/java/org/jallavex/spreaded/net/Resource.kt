/*
 * Holds one load's state code with optional data, error and retry action. The is-getters compare
 * state against the companion codes, and the factories fill the fields for success or error. Only
 * isConsumed can change after construction.
 */
package org.jallavex.spreaded.net

data class Resource<out T>(
    val state: Int = STATE_IDLE,
    val data: T? = null,
    val error: Throwable? = null,
    val retry: Runnable? = null,
    var isConsumed: Boolean = false
) {
    val isIdle: Boolean
        get() = state == STATE_IDLE
    val isLoading: Boolean
        get() = state == STATE_LOADING
    val isSuccess: Boolean
        get() = state == STATE_SUCCESS
    val isError: Boolean
        get() = state == STATE_ERROR
    /**
     * False when data is null or does not implement IsDataEmpty.
     */
    val isEmpty: Boolean
        get() = isSuccess && (data as? IsDataEmpty)?.isEmpty() == true

    companion object {
        fun <T> success(data: T) = Resource(STATE_SUCCESS, data, null)
        fun <T> error(e: Throwable, retry: Runnable? = null) = Resource<T>(STATE_ERROR, error = e, retry = retry)

        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_SUCCESS = 1
        const val STATE_LOADING = 2
    }
}
