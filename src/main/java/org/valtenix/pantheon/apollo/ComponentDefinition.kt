/*
 * Pairs a lookup key, a class plus an optional qualifier compared by value, with a factory.
 */
package org.valtenix.pantheon.apollo

import kotlin.reflect.KClass

class ComponentDefinition<C: Any>(
    val id: Id<C>,
    val factory: Factory<C>,
) {

    data class Id<C: Any>(
        val type: KClass<C>,
        val qualifier: String?,
    )

    fun interface Factory<C: Any> {
        fun create(scope: Scope): C
    }
}
