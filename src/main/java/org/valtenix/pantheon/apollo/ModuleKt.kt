@file:JvmName("ModuleKt")

package org.valtenix.pantheon.apollo

@Suppress("UNCHECKED_CAST")
fun <T: Any> Map<ComponentDefinition.Id<out Any>, ComponentDefinition.Factory<out Any>>.get(
    id: ComponentDefinition.Id<T>
): ComponentDefinition.Factory<T> {
    // The cast throws a NullPointerException when the id is absent.
    return this[id] as ComponentDefinition.Factory<T>
}
