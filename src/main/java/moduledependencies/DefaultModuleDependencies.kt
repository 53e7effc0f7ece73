package moduledependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The modules every module of the newer API needs: none beyond the SDK itself.
 */
object DefaultModuleDependencies {
    fun defaultDependencies(): Set<KClass<out AmaliaModule>> = emptySet()
}
