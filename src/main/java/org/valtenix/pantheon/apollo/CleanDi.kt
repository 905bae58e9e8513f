/*
 * Keeps component factories per scope id and resolves components, building each one on first
 * request. loadModules fills a scope's map, get searches a scope and then its parents, and close
 * or closeAll drop maps along with their cached instances.
 */
package org.valtenix.pantheon.apollo

import org.valtenix.pantheon.apollo.exceptions.ComponentAlreadyLoadedException
import org.valtenix.pantheon.apollo.exceptions.ComponentNotFoundException
import org.valtenix.pantheon.apollo.exceptions.ScopeNotFoundException

object CleanDi {

    internal val graph: MutableMap<Scope.Id, MutableMap<ComponentDefinition.Id<*>, ComponentSlot>> = mutableMapOf()

    init {
        graph[GlobalScope.id] = mutableMapOf()
    }

    fun loadModules(vararg modules: Map<ComponentDefinition.Id<*>, ComponentDefinition.Factory<*>>, scope: Scope) {
        if (graph[scope.id] == null) {
            graph[scope.id] = mutableMapOf()
        }
        modules.forEach {
            it.keys.forEach { id ->
                if (graph[scope.id]!![id] != null) {
                    throw ComponentAlreadyLoadedException()
                }
            }
            graph[scope.id]!!.putAll(it.mapValues { entry -> ComponentSlot(entry.value, null) })
        }
    }

    fun close(scope: Scope) {
        graph.remove(scope.id)
    }

    fun <Component : Any> get(scope: Scope, componentId: ComponentDefinition.Id<Component>): Component {
        // A scope that was never loaded, or was closed, throws here even if its parents hold the
        // component.
        val targetScope = graph[scope.id] ?: throw ScopeNotFoundException()
        val targetComponent = targetScope[componentId]
        if (targetComponent != null) {
            // Instances are created lazily on first request and cached in the slot
            if (targetComponent.cache == null) {
                // The factory receives the scope whose map holds the slot, which is not always the
                // scope get was first called with.
                targetComponent.cache = targetComponent.factory.create(scope)
            }
            @Suppress("UNCHECKED_CAST")
            return targetComponent.cache as Component
        }
        if (scope.parent != null) {
            return get(scope.parent, componentId)
        }
        throw ComponentNotFoundException()
    }

    fun closeAll() {
        graph.clear()
        // Recreated so the global scope still resolves after a reset.
        graph[GlobalScope.id] = mutableMapOf()
    }
}
