/*
 * Lays out recommendations as a grid of at most two rows with two items each. Any items beyond the
 * fourth are dropped, and an empty list gives an empty Column. Each row takes weight(1f), so the
 * rows split the available height evenly. Clicking a tile passes that tile's production to
 * onRecommendationClick.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.previewVideoPlayable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction

@Preview(showBackground = true)
@Composable
internal fun PreviewVideoRecommendationGrid() = VideoPreview {
    // Seven copies go past the four-item limit, so the preview shows the truncation. The `!!`
    // throws if the preview playable has no production.
    val recommendations = buildList {
        repeat(7) {
            add(previewVideoPlayable.production!!)
        }
    }

    VideoRecommendationGrid(
        recommendations = recommendations,
        onRecommendationClick = {},
    )
}

@Composable
internal fun VideoRecommendationGrid(
    recommendations: List<AmaliaVideoProduction>,
    onRecommendationClick: (AmaliaVideoProduction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // At most two rows of two recommendations
        recommendations.chunked(2).take(2).forEach { rowProductions ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Every item has weight(1f), so a row with one item fills the full width. For
                // example, three recommendations give rows of sizes 2 and 1, and the lone third
                // tile stretches across the second row.
                rowProductions.forEach { production ->
                    VideoRecommendationItem(
                        production = production,
                        onClick = { onRecommendationClick.invoke(production) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}
