/*
 * Groups the host's brand colours, premium icon and primary font into one value for the Amalia
 * screens. As data classes, each part compares and copies by value.
 */
package nl.garnolin.mcdpg.amalia.theme

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * The host's theme for the Amalia screens: brand colours, icons and fonts.
 */
public data class MCDPGTheme(
    val colors: Colors,
    val icons: Icons,
    val fonts: Fonts,
) {
    public data class Colors(
        val brandPrimary: AmaliaModuleSettingsColor,
        val brandSecondary: AmaliaModuleSettingsColor,
        val onBrandPrimary: AmaliaModuleSettingsColor,
        val onBrandSecondary: AmaliaModuleSettingsColor,
    )

    /**
     * premium must name a drawable resource.
     */
    public data class Icons(@DrawableRes val premium: Int)

    public data class Fonts(val primary: AmaliaModuleSettingsFont)
}
