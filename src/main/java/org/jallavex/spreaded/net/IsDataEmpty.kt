package org.jallavex.spreaded.net

/**
 * Data that can tell whether it holds nothing to show; Resource.isEmpty asks it.
 */
interface IsDataEmpty {
    fun isEmpty(): Boolean
}
