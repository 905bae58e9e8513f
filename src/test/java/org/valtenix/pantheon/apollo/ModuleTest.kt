/*
 * Checks how module builds its map from ComponentDefinition.Id to definitions. Each component call
 * returns its definition, with an id made of type plus qualifier. Two definitions with the same id
 * fail while the module is built.
 */
package org.valtenix.pantheon.apollo

import org.valtenix.pantheon.apollo.exceptions.DuplicateComponentDefinitionException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import org.valtenix.pantheon.apollo.get as factoryOf

class ModuleTest {

    @Test
    fun `module maps each id to a factory that makes the component`() {
        lateinit var definition: ComponentDefinition<String>
        val components = module {
            definition = component(qualifier = "name") { "apollo" }
            component<String> { "plain" }
        }

        val id = ComponentDefinition.Id(
            type = String::class,
            qualifier = "name",
        )
        assertEquals(id, definition.id)
        // Two entries: the same String type with qualifier "name" and with null gives distinct
        // ids.
        assertEquals(2, components.size)
        // factoryOf is the package's get under another name. It returns the definition, and create
        // runs its factory against the given scope.
        assertEquals("apollo", components.factoryOf(id).create(GlobalScope))
    }

    @Test
    fun `the same type and qualifier twice in one module is refused`() {
        assertFailsWith<DuplicateComponentDefinitionException> {
            module {
                // Both type Int and qualifier "a" match, so the ids clash.
                component(qualifier = "a") { 1 }
                component(qualifier = "a") { 2 }
            }
        }
    }
}
