package nl.garnolin.mcdpg.amalia.sdk.module

/**
 * A registry of used features based on any of its module's settings, or
 * otherwise configuration, which depends on running code at runtime (as opposed
 * to build-time annotated-based stuff).
 */
class AmaliaModuleFeatureRegistry<T : AmaliaModuleFeature>(features: Set<T>) {

    /**
     * The Builder passes a copy, so later builder calls do not change this set.
     */
    private val features: Set<T> = features

    fun contains(feature: T): Boolean =
        features.contains(feature)

    @AmaliaModuleDsl
    class Builder<T : AmaliaModuleFeature> internal constructor() {

        private val features = mutableSetOf<T>()

        // The lambda runs immediately; an equal feature added twice is kept once.
        fun feature(featureBuilder: () -> T) {
            features += featureBuilder.invoke()
        }

        fun build(): AmaliaModuleFeatureRegistry<T> =
            AmaliaModuleFeatureRegistry(features.toSet())
    }
}
