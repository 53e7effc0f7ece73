/*
 * Lays out the lower line of a continue-listening tile as one vertically centred row. From left to
 * right it shows the remaining-duration text with an optional premium label built inline, then a
 * short fixed-size progress bar, then a spacer that takes the leftover width, then a play icon.
 * The spacer's weight pushes the icon to the right edge, whatever the length of the text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.inlinestring.InlineStringGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.ThemedPlayIcon
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar.ProgressBar
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import androidx.compose.material3.Text

@Composable
fun ContinueListeningTileDescription(
    remainingDurationText: String,
    progressFraction: Float,
    showPremium: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The generator returns text together with its inline content, and both are passed to Text
        // below. The premium flag decides which label variant is built.
        val inlineString = InlineStringGenerator.generatePremiumLabel(
            preLabelText = "",
            postLabelText = remainingDurationText,
            isPremium = showPremium,
        )
        Text(
            text = inlineString.text,
            color = LocalPodcastDestinationColors.current.mutedText,
            fontWeight = FontWeight.Bold,
            inlineContent = inlineString.content,
            style = MaterialTheme.typography.bodySmall,
        )
        // The fraction is passed through unchanged, with no clamping here. The bar has a fixed
        // 55dp by 3dp size and a 5dp gap after the text.
        ProgressBar(
            progressFraction = progressFraction,
            modifier = Modifier
                .padding(start = 5.dp)
                .height(3.dp)
                .width(55.dp),
        )
        // Pushes the play icon to the end of the row
        Spacer(modifier = Modifier.weight(1f))
        // The icon has a fixed size of 30dp and ends up at the end of the row because the weighted
        // spacer before it fills the remaining width.
        ThemedPlayIcon(
            modifier = Modifier.size(30.dp),
        )
    }
}

/**
 * Renders the row with a sample duration text and a fraction of 0.6, so the premium and
 * non-premium variants can be compared.
 */
@Composable
internal fun PreviewContListTileDesc(showPremium: Boolean) {
    Preview {
        ContinueListeningTileDescription(
            remainingDurationText = "Nog 3 min",
            progressFraction = 0.6F,
            showPremium = showPremium,
        )
    }
}
