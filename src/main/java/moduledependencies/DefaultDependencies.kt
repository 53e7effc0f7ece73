package moduledependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The modules a module needs when it needs none of its own.
 */
object DefaultDependencies {
    fun empty(): Set<KClass<out AmaliaModule>> = emptySet()
}
