/*
 * Turns raw miniplayer theme settings into one Compose-ready theme object. The nested Factory
 * reads each settings group of MCDPGMiniplayerThemeData and converts it into the matching part of
 * the theme: dimensions, colors, flags, icons and typography. It holds a Context so that color
 * conversion can resolve settings colors without every call passing it.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeFontWeight
import nl.garnolin.mcdpg.amalia.common.compose.settings.toRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * The UI theme for the miniplayer.
 */
data class MiniplayerTheme(
    val dimens: MiniplayerDimens,
    val colors: MiniplayerColors,
    val values: MiniplayerValues,
    val icons: MiniplayerIcons,
    val typography: MiniplayerTypography,
) {

    /**
     * Factory for the [MiniplayerTheme] class.
     */
    class Factory(private val context: Context) {

        /**
         * Corner radii arrive as plain numbers and become dp, so 12 becomes 12.dp. Note that
         * progressIndicatorTrack feeds progressTrack. The showBackgroundImage flag is passed
         * through unchanged.
         */
        fun create(data: MCDPGMiniplayerThemeData): MiniplayerTheme {
            return MiniplayerTheme(
                dimens = MiniplayerDimens(
                    playerCornerRadius = data.dimens.miniplayerCornerRadiusDp.dp,
                    artworkCornerRadius = data.dimens.artworkCornerRadiusDp.dp,
                ),
                colors = MiniplayerColors(
                    progressIndicator = data.colors.progressIndicator.toComposeColor(),
                    progressTrack = data.colors.progressIndicatorTrack.toComposeColor(),
                    playerBackground = data.colors.playerBackground.toComposeColor(),
                    mediaItemTitle = data.colors.mediaItemTitle.toComposeColor(),
                    icons = data.colors.icons.toComposeColor(),
                ),
                values = MiniplayerValues(
                    showBackgroundImage = data.values.showBackgroundImage,
                ),
                icons = MiniplayerIcons(
                    play = data.icons.play.toRes(),
                    pause = data.icons.pause.toRes(),
                    close = data.icons.close.toRes(),
                    stop = data.icons.stop.toRes(),
                ),
                typography = MiniplayerTypography(
                    speedFontWeight = data.typography.speedFontWeight.toComposeFontWeight(),
                ),
            )
        }

        /**
         * Supplies the factory's Context to the imported context-taking toComposeColor overload.
         * That overload has a different signature, so this helper does not call itself.
         */
        private fun AmaliaModuleSettingsColor.toComposeColor(): Color = this.toComposeColor(context)
    }
}
