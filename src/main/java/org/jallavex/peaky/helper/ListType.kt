/*
 * Describes ArrayList<T> as a runtime parameterized type, letting Gson build typed lists from JSON
 * arrays.
 */
package org.jallavex.peaky.helper

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ListType<T>(private val type: Class<T>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(type)
    override fun getOwnerType(): Type? = null
    override fun getRawType(): Type = ArrayList::class.java
}
