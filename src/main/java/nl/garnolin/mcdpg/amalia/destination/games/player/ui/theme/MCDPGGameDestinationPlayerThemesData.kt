/*
 * Theme settings handed in by the host for the game player, with one PlayerTheme for each mode.
 * Colours and drawables stay host settings values until GameDestinationPlayerThemeProvider
 * resolves them. Fonts are font resource ids.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * The game player's light and dark theme, handed in by the host app.
 */
data class MCDPGGameDestinationPlayerThemesData(
    val lightTheme: PlayerTheme,
    val darkTheme: PlayerTheme,
) {
    data class PlayerTheme(
        val colors: Colors,
        val icons: Icons,
        val dimens: Dimens,
        val fonts: Fonts,
        val bottomSheet: BottomSheet,
    ) {
        data class Colors(
            val statusBar: AmaliaModuleSettingsColor,
            val toolbar: AmaliaModuleSettingsColor,
            val statusBarDivider: AmaliaModuleSettingsColor,
            val icons: AmaliaModuleSettingsColor,
            val error: AmaliaModuleSettingsColor,
            val premiumIconBorder: AmaliaModuleSettingsColor,
            val score: AmaliaModuleSettingsColor,
        )

        /**
         * The provider picks premiumDark when it builds the dark theme and premiumLight when it
         * builds the light one. The close, share and feedback icons are used as given.
         */
        data class Icons(
            val closeIcon: AmaliaModuleSettingsDrawable,
            val shareIcon: AmaliaModuleSettingsDrawable,
            val feedbackIcon: AmaliaModuleSettingsDrawable,
            val premiumLight: AmaliaModuleSettingsDrawable,
            val premiumDark: AmaliaModuleSettingsDrawable,
        )

        /**
         * overlayHeight becomes the player toolbar's height in dp.
         */
        data class Dimens(val overlayHeight: Float)

        /**
         * title backs the bottom sheet's 18 sp title and description backs its 14 sp body text.
         */
        data class Fonts(@FontRes val title: Int, @FontRes val description: Int)

        data class BottomSheet(
            val handleColor: AmaliaModuleSettingsColor,
            val backgroundColor: AmaliaModuleSettingsColor,
            val textColor: AmaliaModuleSettingsColor,
            val primary: Button,
            val secondary: Button,
        )

        /**
         * radius is passed on unchanged as the button's cornerRadius. capitalisation is mapped by
         * constant name, so renaming a constant here breaks that mapping.
         */
        data class Button(val colors: Colors, val radius: Float, val capitalisation: Capitalisation) {
            enum class Capitalisation { AllCaps, NoTransform }
            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
                val stroke: AmaliaModuleSettingsColor,
            )
        }
    }
}
