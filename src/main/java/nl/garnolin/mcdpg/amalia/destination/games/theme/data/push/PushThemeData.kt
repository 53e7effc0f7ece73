/*
 * Converts a theme's push icon settings into Compose-ready icon data. The internal Factory pairs
 * each theme icon's drawable with its color, resolved through ColorFactory, and yields one Icon
 * for the subscribed state and one for the unsubscribed state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

public data class PushThemeData(
    val icons: Icons
) {
    internal class Factory(private val colorFactory: ColorFactory) {
        private fun toIcon(
            icon: GamesDestinationTheme.Push.Icon
        ): Icon {
            return Icon(icon.drawable, colorFactory.create(icon.color))
        }

        /**
         * Both states go through the same toIcon conversion, so they differ only in the drawable
         * and color the theme supplies.
         */
        fun create(push: GamesDestinationTheme.Push): PushThemeData {
            return PushThemeData(
                Icons(
                    toIcon(push.icons.subscribed),
                    toIcon(push.icons.unsubscribed)
                )
            )
        }
    }

    public data class Icon(
        @DrawableRes val icon: Int,
        val color: Color
    )

    public data class Icons(val subscribed: Icon, val unsubscribed: Icon)
}
