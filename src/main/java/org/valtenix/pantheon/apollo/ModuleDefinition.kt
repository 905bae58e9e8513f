/*
 * Collects factories keyed by reified class and qualifier, and rejects a repeated key within one
 * module.
 */
package org.valtenix.pantheon.apollo

import org.valtenix.pantheon.apollo.exceptions.DuplicateComponentDefinitionException

class ModuleDefinition {

    val components: MutableMap<ComponentDefinition.Id<out Any>, ComponentDefinition.Factory<out Any>> = mutableMapOf()

    inline fun <reified T: Any> component(qualifier: String? = null, noinline factory: Scope.() -> T): ComponentDefinition<T> {
        // The key uses T as written, so a component registered under an interface is found only by
        // asking for that interface.
        val id = ComponentDefinition.Id<T>(
            type = T::class,
            qualifier = qualifier,
        )

        if (components[id] != null) {
            throw DuplicateComponentDefinitionException()
        }

        // Adapts the lambda so the scope passed to create becomes its receiver.
        val componentFactory = object : ComponentDefinition.Factory<T> {
            override fun create(scope: Scope): T {
                return factory(scope)
            }
        }
        val componentDefinition = ComponentDefinition(
            id = id,
            factory = componentFactory,
        )

        components[id] = componentFactory

        return componentDefinition
    }
}
