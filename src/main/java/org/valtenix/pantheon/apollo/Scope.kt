/*
 * Scopes match by Id, compared by the wrapped value, and parent defaults to GlobalScope.
 */
package org.valtenix.pantheon.apollo

class Scope(
    val id: Id,
    val parent: Scope? = GlobalScope,
) {

    data class Id(
        val from: Any
    )
}
