/*
 * Holds the tracking module's settings, which have no fields; the builder only returns a new,
 * empty instance.
 */
package nl.garnolin.mcdpg.amalia.tracking

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaTrackingSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaTrackingSettings {
            return AmaliaTrackingSettings()
        }
    }
}
