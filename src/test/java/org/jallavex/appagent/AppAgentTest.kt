/*
 * Tests AppAgent's keyed value store and the listeners an Injector registers: which calls store a
 * value, which calls notify, and what old and new values the listeners hear. It also checks that a
 * released injector stops hearing, that JBarCenter.logout only notifies listeners on the shared
 * default agent, and that ComponentInjector stores what a @Component's modules provide.
 */
package org.jallavex.appagent

import com.sydelio.jbar_base.center.JBarCenter
import org.jallavex.appagent.core.AppAgent
import org.jallavex.appagent.core.Injector
import org.jallavex.appagent.core.mutableProperty
import org.jallavex.appagent.core.onUpdate
import org.jallavex.appagent.ref.Component
import org.jallavex.appagent.ref.ComponentInjector
import org.jallavex.appagent.ref.Provides
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

object NameModule {
    @Provides
    fun name() = "provided"

    @Provides
    fun truck() = Truck("12A345")
}

data class Truck(val plate: String)

@Component(modules = [NameModule::class])
class NameComponent

@Component(modules = [])
class EmptyComponent

class AppAgentTest {
    /**
     * A fresh agent per test instance keeps stored values apart, and heard records each (old, new)
     * pair in the order the listeners are called.
     */
    private val agent = AppAgent()
    private val heard = mutableListOf<Pair<Any?, Any?>>()

    class Holder(injector: Injector) {
        var name: String by injector.mutableProperty<String>()
    }

    @Test
    fun publishStoreInjectRemoveReachListenersWithOldAndNewValues() {
        val injector = agent.newInjector()
        injector.onUpdate<String> { old, new -> heard += old to new }
        injector.onUpdate<Int?>("count") { old, new -> heard += old to new }

        agent.publish("a")
        Holder(injector).name = "b"
        agent.publish(1, key = "count")
        // store changes the value without notifying: no (1, 2) pair is heard, yet the later
        // removal reports 2 as the old value.
        agent.store(2, key = "count")
        assertEquals("b", agent.inject<String>())
        assertEquals(2, agent.inject<Int>("count"))

        agent.removeByKey<String>()
        agent.removeObjectByKey("count")
        assertNull(agent.store.getCasted<String?>(String::class.java.name))
        // Traced: publish "a" gives (null, a), the property write gives (a, b), publish 1 gives
        // (null, 1) and the store gives nothing. The two removals then give (b, null) and (2,
        // null).
        assertEquals(listOf(null to "a", "a" to "b", null to 1, "b" to null, 2 to null), heard)
    }

    @Test
    fun logoutDeliversToListenersWithoutStoring() {
        val injector = AppAgent.default.newInjector()
        injector.onUpdate<String?>("force_logout") { old, new -> heard += old to new }
        JBarCenter.logout()
        // The injector is released before the checks so its listener does not stay on the shared
        // default agent; "401" is heard but nothing is stored under force_logout.
        injector.release()
        assertEquals(listOf(null to "401"), heard)
        assertNull(AppAgent.default.store.getCasted<String?>("force_logout"))
    }

    @Test
    fun releasedInjectorStopsHearingAndRefusesUse() {
        val injector = agent.newInjector()
        injector.onUpdate<String?>("k") { old, new -> heard += old to new }
        injector.release()
        agent.publish("x", key = "k")
        assertTrue(heard.isEmpty())
        assertThrows(IllegalStateException::class.java) { injector.onUpdate<String?>("k") { _, _ -> } }
        assertThrows(IllegalStateException::class.java) { injector.release() }
    }

    @Test
    fun componentInjectorStoresProvidedValuesAndRefusesBadComponents() {
        val componentInjector = ComponentInjector(agent)
        agent.newInjector().onUpdate<String?>(String::class.java.name) { old, new -> heard += old to new }
        componentInjector.injectComponent(NameComponent::class)
        assertEquals("provided", agent.inject<String>())
        assertEquals(Truck("12A345"), agent.inject<Truck>())
        // The listener on String's class name hears the provided value once, so provided values
        // are published under their type name.
        assertEquals(listOf(null to "provided"), heard)
        // A class without @Component and a component with no modules are both refused.
        assertThrows(IllegalStateException::class.java) { componentInjector.injectComponent(AppAgentTest::class) }
        assertThrows(IllegalStateException::class.java) { componentInjector.injectComponent(EmptyComponent::class) }
    }
}
