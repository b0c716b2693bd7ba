/*
 * Defines the lifecycle each analytics backend follows: onCreate once when it is registered, then
 * for each event reset, newEvent, any number of append calls and report.
 */
package org.jallavex.peaky.event

import android.app.Application

abstract class EventReporter {
    companion object {
        const val METRIX_ID = 1001
        const val APPMETRICA_ID = 1002
    }

    abstract val id: Int
    open val name: String get() = javaClass.simpleName

    abstract fun onCreate(application: Application)
    open fun onDestroy() {
    }

    abstract fun reset()
    abstract fun newEvent(eventName: String?)
    abstract fun append(key: String?, value: String)
    abstract fun report()

    /**
     * Equality is identity, so two instances with the same id are still distinct set members.
     */
    final override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    final override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }
}
