package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Modules that a module needing no other module requires: none.
 */
object AmaliaModuleDependencies {
    fun none(): Set<KClass<out AmaliaModule>> = emptySet()
}
