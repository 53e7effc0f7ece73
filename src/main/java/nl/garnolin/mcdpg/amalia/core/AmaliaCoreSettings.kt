/*
 * Immutable core-module settings, plus the DSL builder that produces them. Callers set the var
 * fields inside the block passed to AmaliaCoreModule. They may call features { } to replace the
 * feature registry. build() then copies the current values into an AmaliaCoreSettings.
 */
package nl.garnolin.mcdpg.amalia.core

import nl.garnolin.mcdpg.amalia.sdk.model.Platform
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

data class AmaliaCoreSettings(
    val omnyStudioOrganisation: String,
    val bufferSettings: BufferSettings,
    val platform: Platform,
    val logging: LoggingSettings,
    val progressionInterval: Long,
    val stateInterval: Long,
    val tracking: TrackingSettings,
    val features: AmaliaModuleFeatureRegistry<AmaliaCoreFeature>
) : AmaliaModuleSettings {

    companion object {
        private const val DEFAULT_PROGRESS_INTERVAL = 250L
        private const val DEFAULT_STATE_INTERVAL = 1000L
    }

    @AmaliaModuleDsl
    class Builder {
        var omnyStudioOrganisation = ""
        var bufferSettings = BufferSettings()
        var platform = Platform()
        var logging = LoggingSettings()
        var progressionInterval = DEFAULT_PROGRESS_INTERVAL
        var stateInterval = DEFAULT_STATE_INTERVAL
        var tracking = TrackingSettings()
        /**
         * Private, so it can only be replaced through features(). It starts from an empty set.
         */
        private var features = AmaliaModuleFeatureRegistry<AmaliaCoreFeature>(emptySet())

        /**
         * Each call builds a new registry from scratch, discarding what an earlier call set
         * instead of merging with it.
         */
        fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaCoreFeature>.() -> Unit) {
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaCoreFeature>().apply(featuresBuilder).build()
        }

        /**
         * No checks are made. Values are read at call time, so calling build() again after
         * changing fields gives a different settings object.
         */
        fun build(): AmaliaCoreSettings {
            return AmaliaCoreSettings(
                omnyStudioOrganisation = omnyStudioOrganisation,
                bufferSettings = bufferSettings,
                platform = platform,
                logging = logging,
                progressionInterval = progressionInterval,
                stateInterval = stateInterval,
                tracking = tracking,
                features = features
            )
        }
    }
}
