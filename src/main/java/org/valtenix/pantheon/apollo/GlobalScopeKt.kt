/*
 * Root scope without a parent, whose map CleanDi creates at startup and again in closeAll.
 */
@file:JvmName("GlobalScopeKt")

package org.valtenix.pantheon.apollo

val GlobalScope = Scope(
    id = Scope.Id(Scope::class),
    parent = null,
)
