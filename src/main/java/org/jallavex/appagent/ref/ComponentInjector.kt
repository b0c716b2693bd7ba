/*
 * Reads the Component annotation on the given class and walks the modules it lists in their
 * declared order. For each module it calls every function marked Provides on the module's object
 * instance and publishes each non-null result through the AppAgent. A missing annotation or an
 * empty module list stops injection with an IllegalStateException before any provider runs.
 */
package org.jallavex.appagent.ref

import kotlin.reflect.KClass
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.hasAnnotation

import org.jallavex.appagent.core.AppAgent
import org.jallavex.appagent.publishObject

class ComponentInjector(private val appAgent: AppAgent) {
    fun <T: Any> injectComponent(componentClass: KClass<T>) {
        val component = componentClass.findAnnotation<Component>()
                ?: throw IllegalStateException(
                    "Component must be annotated with ${Component::class.simpleName}" +
                            " class"
                )
        val modules = component.modules
        // The check comes before any provider is called, so a component with no modules publishes
        // nothing at all.
        if (modules.isEmpty())
            throw IllegalStateException("Component has not registered any modules in it. ${componentClass.simpleName}")

        modules.forEach { module ->
            val instance = module.objectInstance
            // declaredFunctions holds only the functions written in the module class itself, so
            // inherited provider functions are never called.
            val validFunctions = module.declaredFunctions.filter {
                it.hasAnnotation<Provides>()
            }
            validFunctions.forEach { providerFunction ->
                val generated = providerFunction.call(instance)
                // A provider that returns null is skipped and nothing is published for it.
                if (generated != null) {
                    // Each provided value is published under the key of its own class, so
                    // listeners receive the previous value and the new one.
                    appAgent.publishObject(generated)
                }
            }
        }
    }
}
