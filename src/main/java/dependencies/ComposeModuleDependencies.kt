package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/**
 * Modules the common Compose module requires: none, its Koin definitions only read what the SDK
 * itself provides.
 */
object ComposeModuleDependencies {
    fun required(): Set<KClass<out AmaliaModule>> = emptySet()
}
