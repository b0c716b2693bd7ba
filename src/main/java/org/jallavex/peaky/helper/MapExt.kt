/*
 * Drops entries whose key maps to an equal value in the other map.
 */
package org.jallavex.peaky.helper

operator fun <A, B> Map<A, B>.minus(map: Map<A, B>): Map<A, B> {
    return filter { !(map.containsKey(it.key) && this[it.key] == map[it.key]) }
}
