/*
 * Typed readers over a string-to-string map such as a message payload: each looks up a key and
 * converts its value, returning null when the key is missing or the value cannot be converted.
 */
package org.jallavex.peaky.helper

import android.graphics.Color
import com.google.gson.Gson

fun Map<String, String>.getInt(key: String): Int? {
    return this[key]?.toIntOrNull()
}

fun Map<String, String>.getLong(key: String): Long? {
    return this[key]?.toLongOrNull()
}

fun Map<String, String>.getBoolean(key: String): Boolean? {
    // toBoolean yields true only for "true" ignoring case, so any other present value gives false
    // rather than null.
    return this[key]?.toBoolean()
}

fun Map<String, String>.getString(key: String): String? {
    return this[key]
}

fun Map<String, String>.getColor(key: String): Int? {
    val colorHex = this[key] ?: return null
    return try {
        Color.parseColor(colorHex)
    } catch (_: Exception) {
        null
    }
}

inline fun <reified T : Enum<T>> Map<String, String>.getEnum(key: String): T? {
    return this[key].toEnum<T>()
}

inline fun <reified T> Map<String, String>.getList(key: String): List<T>? {
    return this[key]?.let {
        try {
            // ListType supplies the element type Gson needs, since List<T> alone loses T at
            // runtime.
            Gson().fromJson<List<T>>(it, ListType(T::class.java))
        } catch (_: Exception) {
            null
        }
    }
}

inline fun <reified T> Map<String, String>.getObject(key: String): T? {
    return this[key]?.let {
        try {
            Gson().fromJson(it, T::class.java)
        } catch (_: Exception) {
            null
        }
    }
}

inline fun <reified T : Enum<T>> String?.toEnum(): T? {
    return this?.let {
        try {
            enumValueOf<T>(this)
        } catch (_: IllegalArgumentException) {
            null
        }
    }
}
