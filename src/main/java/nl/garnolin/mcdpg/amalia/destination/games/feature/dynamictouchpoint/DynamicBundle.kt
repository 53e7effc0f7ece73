/*
 * Renders a dynamic touch point bundle as a full-width themed column: an optional tinted logo, the
 * bundle title and subtitle, its list of games, a divider and a button for all games. Every color,
 * text style, logo and button style comes from the theme read at the top, while the bundle
 * supplies only text and items. Game taps pass through DynamicBundleGameListItems to onGameClick,
 * and the button calls onAllGamesClick.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData

@Composable
internal fun DynamicBundle(
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit,
    onAllGamesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read from the nearest provided LocalThemeData, so the look follows the surrounding theme
    // without any parameter here.
    val themeData: DynamicBundleThemeData = LocalThemeData.current.dynamicBundle

    // The caller's modifier comes first, so any padding it adds sits outside the themed
    // background.
    Column(
        modifier = modifier
            .background(themeData.colors.background)
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // With no logo, both the image and its 15dp spacer are skipped, so the title sits 20dp
        // below the top; the tint replaces the drawable's own colors with the theme's logo color.
        themeData.logo?.let { logo ->
            Image(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(max = 25.dp)
                    .padding(horizontal = 20.dp),
                colorFilter = ColorFilter.tint(themeData.colors.logo)
            )

            Spacer(modifier = Modifier.height(15.dp))
        }

        Text(
            text = dynamicBundle.title,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = themeData.textStyles.title
        )

        Spacer(modifier = Modifier.height(5.dp))

        Text(
            text = dynamicBundle.subtitle,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = themeData.textStyles.subtitle
        )

        Spacer(modifier = Modifier.height(7.dp))

        // The list gets only the game item part of the theme and passes onGameClick through
        // unchanged.
        DynamicBundleGameListItems(
            dynamicBundle = dynamicBundle,
            themeData = themeData.gameItem,
            onGameClick = onGameClick
        )

        Spacer(modifier = Modifier.height(7.dp))

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 0.5.dp,
            color = themeData.colors.divider
        )

        // No spacer follows the divider; the 15dp top padding on the button makes that gap.
        TextCtaButton(
            text = provideString(StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta),
            buttonThemeData = themeData.buttonThemeData,
            onClick = onAllGamesClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 15.dp)
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}
