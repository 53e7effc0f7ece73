/*
 * Shows a video description that toggles, on a tap of either form, between the full text and a
 * collapsed form cut to at most two lines with a bold localized read-more suffix. A remembered
 * flag decides which of the two branches is composed, and each click handler flips it. A preview
 * renders it with doubled sample text inside the destination preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Preview
@Composable
internal fun PreviewVideoDescription() {
    VideoDestinationPreview {
        VideoDescription(
            text = "Dit is de beschrijving van de video. Deze tekst kan uitgebreid zijn.".repeat(2)
        )
    }
}

@Composable
internal fun VideoDescription(
    text: String,
    modifier: Modifier = Modifier
) {
    val colors = LocalAmaliaColors.current
    val typography = LocalAmaliaTypography.current

    // Starts collapsed; because the flag is only remembered, it resets whenever this composable
    // leaves composition.
    var isExpanded by remember { mutableStateOf(false) }

    // Accessibility services get the whole text as one description in both states, instead of the
    // truncated text plus the read-more label.
    Box(
        modifier = modifier.clearAndSetSemantics { contentDescription = text }
    ) {
        if (isExpanded) {
            Text(
                text = text,
                modifier = Modifier
                    .clickable { isExpanded = false }
                    .fillMaxWidth(),
                color = colors.quaternary,
                style = typography.body1
            )
        } else {
            // Both branches use the same colour and body style, so toggling changes only the line
            // count and the suffix.
            EllipsisedText(
                contentText = text,
                ellipsisText = provideString(StringKey.Destination.Video.Common.ReadMore),
                minLines = 1,
                maxLines = 2,
                textStyle = typography.body1.copy(color = colors.quaternary),
                modifier = Modifier
                    .clickable { isExpanded = true }
                    .fillMaxWidth(),
                ellipsisTextStyle = SpanStyle(
                    color = colors.quaternary,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
