/*
 * Holds the settings for the destination UI module, which is only a spacing provider. The DSL
 * Builder starts from a default provider, and the caller may replace it before build copies it
 * into the settings object.
 */
package nl.garnolin.mcdpg.amalia.destination

import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

public class AmaliaCommonDestinationUiSettings(
    public val spacingProvider: MCDPGDestinationSpacingProvider,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder() {
        public var spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider()

        public fun build(): AmaliaCommonDestinationUiSettings {
            return AmaliaCommonDestinationUiSettings(
                spacingProvider = spacingProvider
            )
        }
    }
}
