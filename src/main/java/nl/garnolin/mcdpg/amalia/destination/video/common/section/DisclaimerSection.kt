/*
 * Renders disclaimer text as a full-width, centered block in muted text, styled from the video
 * destination theme, with a preview that shows it using sample text.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography

@Composable
internal fun DisclaimerSection(
    disclaimerData: DisclaimerData,
    modifier: Modifier = Modifier
) {
    // Typography and colors are read from composition locals, so whichever provider encloses this
    // call decides the style and color.
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // fillMaxWidth is applied before padding, so the padding sits inside the full width and the
    // centered text stays 10dp clear of both edges.
    Text(
        text = disclaimerData.text,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 10.dp,
                vertical = 20.dp
            ),
        color = colors.mutedText,
        style = typography.disclaimer,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun PreviewDisclaimerSection() {
    Preview {
        DisclaimerSection(
            disclaimerData = DisclaimerData(text = "Disclaimer")
        )
    }
}
