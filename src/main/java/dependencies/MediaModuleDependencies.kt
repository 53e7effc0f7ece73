package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule

/**
 * Modules the media modules require: the network module, whose clients they call.
 */
object MediaModuleDependencies {
    fun required(): Set<KClass<out AmaliaModule>> = setOf(AmaliaNetworkModule::class)
}
