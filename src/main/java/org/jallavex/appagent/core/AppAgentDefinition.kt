/*
 * The interface declares lookup, store, publish, removal and delivery by key. Store, publish and
 * removal default the key to the passed value's runtime class name.
 */
package org.jallavex.appagent.core

import kotlin.reflect.KClass
import org.jallavex.appagent.key

interface AppAgentDefinition {


    fun <T> getCasted(key: Any): T

    fun store(what: Any, key: Any = what.key)
    fun <T> publish(what: Any, key: Any = what.key)
    fun removeByKey(key: Any)
    fun removeObject(what: Any, key: Any = what.key)
    fun deliver(what: Any, key: Any)

    fun KClass<*>.toKey() = this.key
}
