/*
 * Declares module settings that carry no values, and a DSL builder whose build simply creates a
 * new instance.
 */
package nl.garnolin.mcdpg.amalia.media.data

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

public class AmaliaMediaDataSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaMediaDataSettings = AmaliaMediaDataSettings()
    }
}
