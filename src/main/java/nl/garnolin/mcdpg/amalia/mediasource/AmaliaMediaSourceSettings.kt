package nl.garnolin.mcdpg.amalia.mediasource

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * Settings of the media source module.
 */
public class AmaliaMediaSourceSettings : AmaliaModuleSettings {

    /**
     * Builder for [AmaliaMediaSourceSettings].
     */
    @AmaliaModuleDsl
    public class Builder {
        /**
         * Build settings from the builder dsl.
         *
         * @return the settings for the provider.
         */
        public fun build(): AmaliaMediaSourceSettings {
            // Settings carry no fields, so every build yields an equivalent instance and the
            // settings lambda has nothing to configure.
            return AmaliaMediaSourceSettings()
        }
    }
}
