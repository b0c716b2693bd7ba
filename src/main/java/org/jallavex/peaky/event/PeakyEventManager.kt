/*
 * Holds the process-wide set of reporters and fans each event out to them. init creates the single
 * instance once and ignores later calls; getInstance throws until init has run. A builder resets
 * and starts the event on each selected reporter, forwards every append and then triggers report.
 * Because reporters keep per-event state, starting a new builder clears any event still being
 * built on the same reporters.
 */
package org.jallavex.peaky.event

import android.app.Application
import kotlin.jvm.JvmStatic

class PeakyEventManager private constructor(
    private val application: Application,
    eventReporters: Set<EventReporter> = emptySet()
) {
    inner class EventBuilder(
        private val eventName: String?,
        private val reporters: Set<EventReporter>
    ) {
        init {
            reporters.forEach {
                it.reset()
                it.newEvent(eventName)
            }
        }

        fun append(key: String?, value: String): EventBuilder {
            reporters.forEach { it.append(key, value) }
            return this
        }

        fun report() {
            reporters.forEach { it.report() }
        }
    }

    private val reporters = mutableSetOf<EventReporter>().apply {
        addAll(eventReporters)
        // Reporters passed to init are activated here, before any event can be built.
        this.forEach { it.onCreate(application) }
    }

    companion object {
        private var instance: PeakyEventManager? = null

        @JvmStatic
        fun getInstance(): PeakyEventManager =
            instance ?: throw IllegalStateException("EventManager is not initialized, call init first.")

        @JvmStatic
        fun init(application: Application, reporters: Set<EventReporter> = emptySet()) {
            synchronized(this) {
                if (instance == null) {
                    instance = PeakyEventManager(application, reporters)
                }
            }
        }
    }

    operator fun get(id: Int): EventReporter? = reporters.firstOrNull { it.id == id }
    operator fun get(name: String): EventReporter? = reporters.firstOrNull { it.name == name }
    operator fun plusAssign(reporter: EventReporter) {
        // onCreate runs only when this instance was not already present.
        if (reporters.add(reporter)) {
            reporter.onCreate(application)
        }
    }

    operator fun minusAssign(reporter: EventReporter) {
        if (reporters.remove(reporter)) {
            reporter.onDestroy()
        }
    }

    fun add(reporter: EventReporter) = plusAssign(reporter)
    fun remove(reporter: EventReporter) = minusAssign(reporter)
    fun removeIf(predicate: (EventReporter) -> Boolean) {
        // Matches are copied to a list first, so removal does not modify the set being iterated.
        reporters.filter(predicate).forEach { minusAssign(it) }
    }

    fun newEventWith(eventName: String?, filter: (EventReporter) -> Boolean): EventBuilder =
        EventBuilder(eventName, reporters.filter(filter).toSet())

    /**
     * Shares the live set, so reporters added or removed later also change which reporters this
     * builder reaches; newEventWith takes a snapshot instead.
     */
    fun newEvent(eventName: String?): EventBuilder =
        EventBuilder(eventName, reporters)
}
