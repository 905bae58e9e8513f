/*
 * Builds a module by running init on a fresh ModuleDefinition and returning its factory map.
 */
@file:JvmName("ModuleDefinitionKt")

package org.valtenix.pantheon.apollo

fun module(
    init: ModuleDefinition.() -> Unit
): Map<ComponentDefinition.Id<out Any>, ComponentDefinition.Factory<out Any>> {
    val moduleDefinition = ModuleDefinition()
    init(moduleDefinition)
    return moduleDefinition.components
}
