@file:JvmName("ModuleKt")

package org.valtenix.pantheon.apollo

@Suppress("UNCHECKED_CAST")
fun <T: Any> Map<ComponentDefinition.Id<out Any>, ComponentDefinition.Factory<out Any>>.get(
    id: ComponentDefinition.Id<T>
): ComponentDefinition.Factory<T> {
    // Returns null at runtime when the id is absent, despite the non-null return type.
    return this[id] as ComponentDefinition.Factory<T>
}
