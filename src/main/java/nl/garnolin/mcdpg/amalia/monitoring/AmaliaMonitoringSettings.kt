/*
 * Settings type that holds no fields; its Builder makes a new instance through an apply block that
 * sets nothing.
 */
package nl.garnolin.mcdpg.amalia.monitoring

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaMonitoringSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        fun build(): AmaliaMonitoringSettings {
            return AmaliaMonitoringSettings().apply {
            }
        }
    }
}
