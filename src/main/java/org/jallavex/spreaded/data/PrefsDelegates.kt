/*
 * Builds property delegates backed by SharedPreferences. Every read queries the preferences with
 * the given key and default, and every write goes through a new editor.
 */
package org.jallavex.spreaded.data

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private inline fun <T> SharedPreferences.delegate(
    defaultValue: T,
    key: String,
    crossinline getter: SharedPreferences.(String, T) -> T,
    crossinline setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) = object : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return getter(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // a set already sees the new value.
        edit().setter(key, value).apply()
    }
}

fun SharedPreferences.string(
    key: String,
    defaultValue: String
): ReadWriteProperty<Any, String> =
    delegate(defaultValue, key, getter = { k, def -> getString(k, def) }) { k, v ->
        putString(k, v)
    }
