/*
 * Draws one tappable recently played game card: a rounded row holding a 72 dp game image, then a
 * column with a title and a subtitle. Colors come from the home recently played section of
 * LocalThemeData and text styles from its game item section. With showAsSkeleton set, the image
 * and both texts get the skeleton modifier, and the click handler is gated off. A preview
 * composable renders the first skeleton data item inside PreviewRoot for the chosen theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Preview only: the card gets a no-op click handler and the default, non-skeleton look.
 */
@Composable
public fun PreviewRecentlyPlayedItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        RecentlyPlayedItem(
            item = RecentlyPlayedSkeletonData.getItems(1).first(),
            onClick = {},
        )
    }
}

@Composable
public fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Text styles are read from the game item theme, while every color below comes from the home
    // recently played theme.
    val themeData = LocalThemeData.current.gameItem
    val homeRecentlyPlayedThemeData = LocalThemeData.current.homeRecentlyPlayed
    // Keying on item ties this row's composition to the item value, so a different item starts a
    // fresh group rather than reusing the previous one's remembered state.
    key(item) {
        // Modifier order matters here. Clip comes before clickable and background, so the press
        // indication and the fill follow the 10 dp rounded corners. Padding comes last, so the 20
        // dp inset lies inside the tappable, colored area.
        Row(
            modifier =
                modifier
                    .testTag("RecentlyPlayedItem")
                    .clip(RoundedCornerShape(10.dp))
                    .conditional(!showAsSkeleton) {
                        // The clickable is passed to conditional with !showAsSkeleton as its
                        // condition, tying the click handler to the non-skeleton state.
                        clickable(onClick = onClick)
                    }
                    .background(
                        color = homeRecentlyPlayedThemeData.colors.itemBackground,
                    )
                    .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GameImage(
                icon = item.icon,
                modifier =
                    Modifier
                        .size(72.dp)
                        .skeleton(showAsSkeleton = showAsSkeleton),
            )
            Spacer(modifier = Modifier.width(15.dp))
            Column {
                // Long titles are cut to two lines with an ellipsis, and the subtitle below allows
                // three lines.
                Text(
                    text = item.title,
                    color = homeRecentlyPlayedThemeData.colors.label,
                    style = themeData.textStyles.title,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = item.subtitle,
                    color = homeRecentlyPlayedThemeData.colors.label,
                    style = themeData.textStyles.subtitle,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                )
            }
        }
    }
}
