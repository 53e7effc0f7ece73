/*
 * Holds the feature registry for audio playback settings, built through a DSL builder whose
 * registry starts empty and is replaced when features is called.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

public class AmaliaAudioPlaybackSettings(
    public val features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature>,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * With no call to features, build yields settings with an empty registry, so no feature is
         * enabled.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature> = AmaliaModuleFeatureRegistry(emptySet())

        public fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaAudioPlaybackFeature>.() -> Unit) {
            // Each call builds a fresh registry from the lambda and replaces the previous one
            // rather than merging with it.
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaAudioPlaybackFeature>().also(featuresBuilder).build()
        }

        public fun build(): AmaliaAudioPlaybackSettings {
            return AmaliaAudioPlaybackSettings(
                features = features,
            )
        }
    }
}
