/*
 * Puts into the map only non-null values, so a null leaves any existing entry unchanged.
 */
package org.jallavex.spreaded.utils

fun <A, B> MutableMap<A, B>.putIfNotNull(key: A, value: B?) {
    if (value != null) put(key, value)
}
