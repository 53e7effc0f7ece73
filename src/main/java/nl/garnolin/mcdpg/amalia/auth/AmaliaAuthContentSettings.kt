/*
 * Empty settings type for the auth content module; its DSL builder only creates a new instance.
 */
package nl.garnolin.mcdpg.amalia.auth

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaAuthContentSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaAuthContentSettings = with(this) {
            AmaliaAuthContentSettings()
        }
    }
}
