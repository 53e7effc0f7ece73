package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The module types that an Amalia module requires.
 */
object AmaliaModuleDependencies {
    fun none(): Set<KClass<out AmaliaModule>> = emptySet()
}
