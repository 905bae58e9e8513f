/*
 * Exercises the CleanDi registry through scopes. Modules are loaded into a scope, and components
 * are looked up by type and optional qualifier. A lookup walks up the parent chain. Duplicate ids
 * are refused. Injection is lazy. Closing a scope drops it and its instances. CleanDi keeps this
 * state across tests, so each test starts from a reset.
 */
package org.valtenix.pantheon.apollo

import org.valtenix.pantheon.apollo.exceptions.ComponentAlreadyLoadedException
import org.valtenix.pantheon.apollo.exceptions.ComponentNotFoundException
import org.valtenix.pantheon.apollo.exceptions.ScopeNotFoundException
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotSame
import kotlin.test.assertSame

class CleanDiTest {

    class Engine

    class Car(val engine: Engine)

    @BeforeTest
    fun reset() {
        /**
         * Runs before every test so that scopes and instances from earlier tests cannot leak in.
         * The last test shows this leaves GlobalScope present but empty.
         */
        CleanDi.closeAll()
    }

    @Test
    fun `loaded modules resolve in their scope, each factory once`() {
        // Counts factory calls. Two lookups below still leave it at 1, so the scope caches the
        // first instance it makes.
        var made = 0
        val team = Scope(Scope.Id("team"))
        CleanDi.loadModules(
            module {
                component {
                    made++
                    Engine()
                }
            },
            scope = team,
        )

        // An id with a null qualifier matches the unqualified component. The untyped CleanDi.get
        // and the reified team.get therefore reach the same cached entry.
        val id = ComponentDefinition.Id(
            type = Engine::class,
            qualifier = null,
        )
        assertSame(CleanDi.get(team, id), team.get<Engine>())
        assertEquals(1, made)
    }

    @Test
    fun `an id already loaded in the scope is refused`() {
        GlobalScope.loadModules(module { component { Engine() } })
        assertFailsWith<ComponentAlreadyLoadedException> {
            GlobalScope.loadModules(module { component { Engine() } })
        }

        val team = scope("team")
        // Duplicates across modules in one load call are refused as well, not only repeats across
        // calls.
        assertFailsWith<ComponentAlreadyLoadedException> {
            team.loadModules(
                module { component { Engine() } },
                module { component { Engine() } },
            )
        }
        // Must not throw; an Engine is reachable through GlobalScope, the default parent, which
        // was loaded above.
        team.get<Engine>()
    }

    @Test
    fun `lookups keep qualifiers apart, go up the chain and start a factory from the scope that holds it`() {
        GlobalScope.loadModules(
            module {
                component { "global" }
                // Expects "global", not "team". The factory resolves its own get from GlobalScope,
                // where it is defined, not from the scope the lookup started in.
                component(qualifier = "label") { get<String>() }
            },
        )
        val team = scope("team")
        team.loadModules(module { component { "team" } })

        assertEquals("team", team.get<String>())
        assertEquals("global", team.get<String>("label"))
        assertFailsWith<ComponentNotFoundException> { team.get<Engine>() }
    }

    @Test
    fun `a scope with nothing loaded is not found`() {
        // A scope that never loaded anything is unknown to CleanDi, so the lookup fails on the
        // scope, not on the component.
        assertFailsWith<ScopeNotFoundException> { scope("empty").get<Engine>() }
    }

    @Test
    fun `inject resolves on first read, after a later load`() {
        val team = scope("team")
        // The delegate is created before anything is loaded; resolution waits until engine is
        // first read.
        val engine by team.inject<Engine>()
        team.loadModules(module { component { Engine() } })

        assertSame(team.get<Engine>(), engine)
    }

    @Test
    fun `scopes default to GlobalScope as parent`() {
        GlobalScope.loadModules(module { component { Engine() } })
        val team = scope("team")
        team.loadModules(module { component { Car(get()) } })
        // With no parent, Car's get() has nowhere to find an Engine.
        val orphan = scope("orphan", parent = null)
        orphan.loadModules(module { component { Car(get()) } })

        assertSame(GlobalScope.get<Engine>(), team.get<Car>().engine)
        assertFailsWith<ComponentNotFoundException> { orphan.get<Car>() }
    }

    @Test
    fun `closing drops a scope and its instances`() {
        val team = scope("team")
        val engines = module { component { Engine() } }
        team.loadModules(engines)
        val first = team.get<Engine>()
        team.close()

        assertFailsWith<ScopeNotFoundException> { team.get<Engine>() }
        // The same module value can be loaded again after close, and it yields a fresh instance.
        team.loadModules(engines)
        assertNotSame(first, team.get<Engine>())
    }

    @Test
    fun `closeAll leaves only an empty GlobalScope`() {
        GlobalScope.loadModules(module { component { Engine() } })
        val team = scope("team")
        team.loadModules(module { component { Car(get()) } })
        CleanDi.closeAll()

        assertFailsWith<ScopeNotFoundException> { team.get<Car>() }
        // GlobalScope itself survives closeAll, so the failure is a missing component rather than
        // a missing scope.
        assertFailsWith<ComponentNotFoundException> { GlobalScope.get<Engine>() }
    }
}
