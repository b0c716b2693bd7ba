package org.jallavex.appagent.ref

/**
 * Marks a property ref.Injector binds to the store. An empty [key] stands for the property's
 * type; [kind] (one of the KIND_ constants) names which Injector property form binds it.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class UpToDateProperty(val key: String = "", val kind: Int = KIND_IMMUTABLE) {
    companion object {
        const val KIND_IMMUTABLE = 0
        const val KIND_MUTABLE = 1
        const val KIND_LAZY = 2
    }
}
