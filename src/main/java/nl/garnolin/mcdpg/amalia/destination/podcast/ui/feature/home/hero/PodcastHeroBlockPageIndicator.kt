/*
 * Draws a centered row of circular page dots for a hero carousel, and draws nothing when there are
 * fewer than two pages. PodcastHeroBlockPageIndicator loops over the page indices and passes each
 * one, with the current page, to Dot. Dot picks its color and diameter from its distance to the
 * current page and animates any change. Colors are read from LocalPodcastDestinationTheme, so they
 * follow the enclosing theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

private const val CurrentDotSizeDp = 8

@Composable
private fun Dot(
    index: Int,
    currentPage: Int,
) {
    val destinationColors = LocalPodcastDestinationTheme.current.colors

    val dotColor by animateColorAsState(
        targetValue =
            if (currentPage == index) {
                destinationColors.pageIndicatorActive
            } else {
                destinationColors.pageIndicatorInactive
            },
        label = "Page indicator dot color",
    )

    // Dots shrink the further they are from the current page
    val distance = (currentPage - index).absoluteValue
    // With currentPage 1 of 3 pages, dot 1 is 8dp and dots 0 and 2 (distance 1) are 6dp; dots
    // farther away are 4dp.
    val dotSize =
        when (distance) {
            0 -> 8
            1 -> 6
            else -> 4
        }
    // Animating the size lets dots grow and shrink smoothly as the current page moves.
    val dotSizeDp by animateDpAsState(
        targetValue = dotSize.dp,
        label = "Page indicator dot size",
    )

    Box(
        modifier =
            Modifier
                .background(
                    color = dotColor,
                    shape = CircleShape,
                ).size(dotSizeDp),
    )
}

@Composable
fun PodcastHeroBlockPageIndicator(
    currentPage: Int,
    pageCount: Int,
) {
    // A pageCount of 0 or 1 emits no Row at all, so the indicator takes no space.
    if (pageCount > 1) {
        // The fixed 8dp height equals the largest dot, so the row keeps its height while dot sizes
        // animate.
        Row(
            modifier = Modifier.fillMaxWidth().height(8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // If currentPage is outside 0 until pageCount, no dot gets the active color, and sizes
            // still follow the distance.
            for (index in 0..<pageCount) {
                Dot(index = index, currentPage = currentPage)
            }
        }
    }
}

@Composable
fun PreviewPodcastHeroBlockPageIndicator() {
    PodcastDestinationPreviewRoot {
        PodcastHeroBlockPageIndicator(
            currentPage = 1,
            pageCount = 3,
        )
    }
}
