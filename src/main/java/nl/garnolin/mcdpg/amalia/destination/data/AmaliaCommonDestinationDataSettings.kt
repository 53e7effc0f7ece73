/*
 * Settings for the common destination data module, which hold no options; the DSL Builder just
 * creates an empty instance.
 */
package nl.garnolin.mcdpg.amalia.destination.data

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaCommonDestinationDataSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        fun build(): AmaliaCommonDestinationDataSettings {
            return AmaliaCommonDestinationDataSettings()
        }
    }
}
