/*
 * Settings for AmaliaAuthModule hold no options; the builder just returns a new instance.
 */
package nl.garnolin.mcdpg.amalia.auth

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaAuthSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaAuthSettings = with(this) {
            AmaliaAuthSettings()
        }
    }
}
