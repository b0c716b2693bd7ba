/*
 * Creates a fresh core Injector from the AppAgent for a target object. It also scans the target's
 * own member properties for UpToDateProperty, working out a store key and whether the property is
 * mutable for each one. The no-argument constructor uses AppAgent.default.
 */
package org.jallavex.appagent.ref

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.findAnnotation

import org.jallavex.appagent.core.AppAgent

// todo: details are nstart working on them !!
class Injector @JvmOverloads constructor(
    private val appAgent: AppAgent = AppAgent.default
) {
    fun inject(what: Any): org.jallavex.appagent.core.Injector {
        val injector = appAgent.newInjector()
        // todo: implement injector injection
        what::class.declaredMemberProperties.forEach {// todo: finish it
            val anno = it.findAnnotation<UpToDateProperty>()
            if (anno != null) {
                // A blank annotation key falls back to the rendered property type, so a String
                // property gets the key "kotlin.String".
                val key = if (anno.key.isEmpty()) it.returnType.toString() else anno.key
                val mutable = it is KMutableProperty0<*> // todo: here
                when(anno.kind) {

                }
            }
        }
        return injector
    }
}
