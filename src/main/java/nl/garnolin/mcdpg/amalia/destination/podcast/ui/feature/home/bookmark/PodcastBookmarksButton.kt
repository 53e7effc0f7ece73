/*
 * Draws a tappable label-plus-chevron button that calls the caller's onClick, with its colors and
 * text style read from the podcast destination theme through a composition local. A transparent
 * Surface carries the shape, the minimum size and the click handling, and a Row inside lays out
 * the localized label and a small chevron icon. The preview wraps the button in the preview root
 * for a given theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PodcastBookmarksButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    val typography = LocalPodcastDestinationTheme.current.typography
    // Passed as the Surface content color, so the icon is tinted with it by default.
    val colors = LocalPodcastDestinationTheme.current.colors.titleLinkButton

    val shape = RoundedCornerShape(5.dp)

    // The 48dp minimum height and width keep the tap target at least 48dp square even when the
    // label is short.
    Surface(
        shape = shape,
        color = Color.Transparent,
        contentColor = colors,
        modifier = modifier
            .heightIn(
                min = 48.dp
            )
            .widthIn(
                min = 48.dp
            )
            .clickable(onClick = { onClick() })
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(
                horizontal = 3.dp,
                vertical = 5.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(
                5.dp
            )
        ) {
            // With an ellipsis overflow, the label is cut with an ellipsis when the caller's
            // modifier leaves too little width.
            Text(
                text = provideString(StringKey.Destination.Podcast.Home.MyList),
                overflow = TextOverflow.Ellipsis,
                style = typography.viewAllButtonText
            )
            // The content description is null because the icon only decorates the text label that
            // sits next to it.
            Icon(
                painter = painterResource(
                    id = R.drawable.mcdpg_ic_chevron_right
                ),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }
}

@Preview
@Composable
fun PreviewOpenBookmarksButton(themeType: MCDPGPodcastDestinationThemeType) = PodcastDestinationPreviewRoot(
    themeType = themeType
) {
    // The surface is transparent, so the preview sets the theme background through the modifier to
    // show the button against a realistic color.
    PodcastBookmarksButton(
        onClick = {},
        modifier = Modifier.background(
            LocalPodcastDestinationTheme.current.colors.background
        )
    )
}
