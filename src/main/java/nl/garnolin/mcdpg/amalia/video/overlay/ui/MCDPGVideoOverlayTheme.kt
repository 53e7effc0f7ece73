package nl.garnolin.mcdpg.amalia.video.overlay.ui

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/** The host's look of the video overlay: light, dark or as the system, its accent and fonts. */
data class MCDPGVideoOverlayTheme(
    val themeType: ThemeType,
    val colors: Colors,
    val fonts: Fonts,
) {
    enum class ThemeType { LIGHT, DARK, SYSTEM }

    data class Colors(val primary: AmaliaModuleSettingsColor, val onPrimary: AmaliaModuleSettingsColor)

    data class Fonts(val primaryFont: AmaliaModuleSettingsFont, val secondaryFont: AmaliaModuleSettingsFont)
}
