package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/**
 * Modules that a module needing no other module requires: none.
 */
object ModuleDependencies {
    fun defaultSet(): Set<KClass<out AmaliaModule>> = emptySet()

    fun get(): Set<KClass<out AmaliaModule>> = defaultSet()
}
