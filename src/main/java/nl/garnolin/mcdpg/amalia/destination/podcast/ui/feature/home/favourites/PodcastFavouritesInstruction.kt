/*
 * Shows a localized favourites instruction with a star icon placed inline where the string holds
 * the "[icon]" marker. The string is split at the marker, rebuilt as annotated text with an
 * inline-content slot, and the slot id is mapped to an icon placeholder. Screen readers get the
 * same sentence with the marker removed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastFavouritesInstruction(modifier: Modifier = Modifier) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // To correctly separate the text based on the insert tag, we need to split the string before applying the annotated string
    val originText = provideString(StringKey.Destination.Podcast.Home.FavouritesInstruction)
    // Only the first "[icon]" is split on, so "Tap [icon] to save" gives "Tap " here and " to
    // save" below.
    val firstPart = originText.substringBefore("[icon]")
    val secondPart = originText.substringAfter("[icon]")

    val text = buildAnnotatedString {
        append(firstPart)
        // This id must equal the key in inlineContent, or the slot has nothing to draw.
        appendInlineContent(id = "[icon]", alternateText = "[icon]")
        append(secondPart)
    }

    val inlineContent = mapOf(
        Pair("[icon]", InlineTextContent(
            Placeholder(18.sp, 18.sp, PlaceholderVerticalAlign.TextCenter)
        ) {
            Icon(
                painter = painterResource(R.drawable.mcdpg_ic_star_outline),
                contentDescription = null, // Set contentDescription to null since the accessibility information is in the text
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp),
                tint = colors.bodyText
            )
        })
    )
    Text(
        text = text,
        modifier = modifier.clearAndSetSemantics { contentDescription = originText.replace("[icon]", "") },
        style = typography.smallBody,
        inlineContent = inlineContent,
        color = colors.bodyText
    )
}

/**
 * The preview renders in both light and dark modes inside the destination's preview root.
 */
@PreviewLightDark
@Composable
fun PreviewPodcastFavouritesInstruction() {
    PodcastDestinationPreviewRoot {
        PodcastFavouritesInstruction()
    }
}
