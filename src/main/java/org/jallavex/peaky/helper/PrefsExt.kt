package org.jallavex.peaky.helper

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable string kept under the property's name; null when unset, and setting null removes it.
 */
fun SharedPreferences.string(): ReadWriteProperty<Any, String?> = object : ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? =
        getString(property.name, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        if (value == null) edit().remove(property.name).apply()
        else edit().putString(property.name, value).apply()
    }
}
