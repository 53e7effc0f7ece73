package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/**
 * The modules the audio playback module needs: none beyond the SDK itself.
 */
object AudioPlaybackDependencies {
    val requiredModuleDependencies: Set<KClass<out AmaliaModule>> = emptySet()
}
