/*
 * Holds a loaded factory and its built instance, which stays null until first requested.
 */
package org.valtenix.pantheon.apollo

class ComponentSlot(
    val factory: ComponentDefinition.Factory<out Any>,
    var cache: Any?,
)
