/*
 * Settings for the util module. The builder has no options and always builds an empty settings
 * object.
 */
package nl.garnolin.mcdpg.amalia.util

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaUtilSettings : AmaliaModuleSettings {
    
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaUtilSettings = AmaliaUtilSettings()
    }
}
