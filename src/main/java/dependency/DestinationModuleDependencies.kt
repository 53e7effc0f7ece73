package dependency

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The modules a destination module requires: none beyond the SDK itself.
 */
object DestinationModuleDependencies {
    fun defaultDependencies(): Set<KClass<out AmaliaModule>> = emptySet()
}
