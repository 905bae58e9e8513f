/*
 * Extension helpers that build component keys from reified types and pass scope operations to
 * CleanDi.
 */
@file:JvmName("ShortcutsKt")

package org.valtenix.pantheon.apollo

inline fun <reified T: Any> Scope.get(qualifier: String? = null): T {
    return CleanDi.get(
        this,
        ComponentDefinition.Id(
            type = T::class,
            qualifier = qualifier,
        )
    )
}

inline fun <reified T: Any> Scope.inject(qualifier: String? = null): Lazy<T> {
    // Resolution waits until the first read, so modules may be loaded after inject is called.
    return lazy {
        CleanDi.get(
            this,
            ComponentDefinition.Id(
                type = T::class,
                qualifier = qualifier,
            )
        )
    }
}

fun Scope.close() {
    CleanDi.close(this)
}

fun Scope.loadModules(vararg modules: Map<ComponentDefinition.Id<out Any>, ComponentDefinition.Factory<out Any>>) {
    CleanDi.loadModules(*modules, scope = this)
}

/**
 * Two scopes made from equal from values share one map in CleanDi.
 */
fun scope(from: Any, parent: Scope? = GlobalScope): Scope {
    return Scope(
        id = Scope.Id(from),
        parent = parent,
    )
}
