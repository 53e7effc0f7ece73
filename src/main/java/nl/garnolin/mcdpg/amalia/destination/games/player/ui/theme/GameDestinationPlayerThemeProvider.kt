/*
 * Turns the host's light or dark PlayerTheme data into the player's GameDestinationPlayerTheme.
 * createTheme picks one theme from the flag, resolves colours through the context, turns drawables
 * into resource ids and wraps font ids in font families. The skeleton colours are fixed per mode
 * from AmaliaColors and are not taken from the host data. Button settings pass through button(),
 * which copies the capitalisation enum by name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/** Builds the player's theme from the light or dark theme data that the host app installed. */
class GameDestinationPlayerThemeProvider(private val context: Context, private val themes: MCDPGGameDestinationPlayerThemesData) {

    fun createTheme(isDarkTheme: Boolean): GameDestinationPlayerTheme = with(if (isDarkTheme) themes.darkTheme else themes.lightTheme) {
        // One ToolbarColors serves both the premium and the default toolbar. isDarkStatusBarIcons
        // is the inverse of the mode, so the status bar icons are dark only in light mode.
        val toolbar = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
            isDarkStatusBarIcons = !isDarkTheme,
            icons = colors.icons.color(),
            background = colors.toolbar.color(),
        )
        // The 18 sp title and 14 sp body sizes are fixed here; the host supplies only their colour
        // and font.
        GameDestinationPlayerTheme(
            colors = GameDestinationPlayerTheme.Colors(
                toolbar = GameDestinationPlayerTheme.Colors.Toolbar(premium = toolbar, default = toolbar),
                skeleton = GameDestinationPlayerTheme.Colors.Skeleton(
                    background = if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.WildSand,
                    highlight = if (isDarkTheme) AmaliaColors.BlackPearl else AmaliaColors.White,
                ),
            ),
            icons = GameDestinationPlayerTheme.Icons(
                closeIconRes = icons.closeIcon.id(),
                shareIconRes = icons.shareIcon.id(),
                feedbackIconRes = icons.feedbackIcon.id(),
                premiumIconRes = (if (isDarkTheme) icons.premiumDark else icons.premiumLight).id(),
            ),
            dimens = GameDestinationPlayerTheme.Dimens(toolbarHeight = dimens.overlayHeight.dp),
            bottomSheet = GameDestinationPlayerTheme.BottomSheet(
                closeIconColor = bottomSheet.handleColor.color(),
                background = bottomSheet.backgroundColor.color(),
                title = TextStyle(color = bottomSheet.textColor.color(), fontFamily = FontFamily(Font(fonts.title)), fontSize = 18.sp),
                body = TextStyle(color = bottomSheet.textColor.color(), fontFamily = FontFamily(Font(fonts.description)), fontSize = 14.sp),
                ctaButton = bottomSheet.primary.button(),
                secondaryButton = bottomSheet.secondary.button(),
            ),
        )
    }

    /**
     * Resolves a host colour through this provider's context.
     */
    private fun AmaliaModuleSettingsColor.color() = toComposeColor(context)

    /**
     * This when is an expression, so it compiles only while Resource is the only subtype of
     * AmaliaModuleSettingsDrawable.
     */
    private fun AmaliaModuleSettingsDrawable.id() = when (this) {
        is AmaliaModuleSettingsDrawable.Resource -> drawableId
    }

    /**
     * Capitalisation.valueOf(name) needs the player theme's enum to hold a constant with each name
     * in the host enum (AllCaps, NoTransform). A name with no match throws
     * IllegalArgumentException.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.button() = GameDestinationPlayerTheme.Button(
        colors = GameDestinationPlayerTheme.Button.Colors(colors.background.color(), colors.text.color(), colors.stroke.color()),
        cornerRadius = radius,
        capitalisation = GameDestinationPlayerTheme.Button.Capitalisation.valueOf(capitalisation.name),
    )
}
