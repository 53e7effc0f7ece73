/*
 * Holds the car module's feature registry and builds it through a DSL Builder. AmaliaCarModule
 * applies the caller's lambda to a Builder and then calls build.
 */
package nl.garnolin.mcdpg.amalia.car.ui

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * Settings for the car module.
 */
public class AmaliaCarSettings(
    public val features: AmaliaModuleFeatureRegistry<AmaliaCarFeature>
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        /**
         * Defaults to an empty registry, so unless features is called no car feature, such as
         * RadioTab, is registered.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaCarFeature> = AmaliaModuleFeatureRegistry(emptySet())

        /**
         * Car module features.
         *
         * @param featuresBuilder Features description
         */
        public fun features(featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaCarFeature>.() -> Unit) {
            // Each call replaces the whole registry rather than merging, so calling features twice
            // keeps only the second set.
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaCarFeature>().apply(featuresBuilder).build()
        }

        public fun build(): AmaliaCarSettings =
            AmaliaCarSettings(features)
    }
}
