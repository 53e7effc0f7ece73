package nl.garnolin.mcdpg.amalia.compose

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * [AmaliaCommonComposeModule] settings.
 *
 */
public class AmaliaCommonComposeSettings : AmaliaModuleSettings {
    /**
     * Builder for [AmaliaCommonComposeSettings].
     *
     */
    @AmaliaModuleDsl
    public class Builder {
        /**
         * Builds the [AmaliaCommonComposeSettings] object.
         *
         * @return The constructed [AmaliaCommonComposeSettings] object.
         */
        public fun build(): AmaliaCommonComposeSettings = AmaliaCommonComposeSettings()
    }
}
