/*
 * Draws a horizontal pill in one colour as a row of a left edge, a coloured filler and a right
 * edge, each stretched to the row's height. The caller's modifier sets the overall size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

@Composable
fun Pill(
    color: Color,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // The edges only get fillMaxHeight, so their width is decided by their own code, not by
        // this row.
        DurationProgressBarSectionEdgeLeft(
            color = color,
            modifier = Modifier.fillMaxHeight()
        )
        // weight(1f) hands the filler the width the two edges leave over, so the pill widens or
        // narrows only in its middle.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(color = color)
        )
        DurationProgressBarSectionEdgeRight(
            color = color,
            modifier = Modifier.fillMaxHeight()
        )
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewPill(
    @PreviewParameter(PreviewProviderPill::class) width: Int
) {
    Preview {
        // Each provider value becomes the width in dp, so 30 gives a black pill 30 dp wide and 40
        // dp tall.
        Pill(
            color = Color.Black,
            modifier = Modifier
                .height(40.dp)
                .width(width.dp)
        )
    }
}
