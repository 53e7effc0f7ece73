package nl.garnolin.mcdpg.amalia.assets

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * Has no fields; the internal constructor keeps creation inside this module, through Builder.
 */
public class AmaliaAssetsSettings internal constructor() : AmaliaModuleSettings {

    /**
     * Builder to set up the assets settings
     */
    @AmaliaModuleDsl
    internal class Builder {

        /**
         * Build the assets settings.
         *
         * @return object with assets settings
         */
        public fun build(): AmaliaAssetsSettings {
            return AmaliaAssetsSettings()
        }
    }
}
