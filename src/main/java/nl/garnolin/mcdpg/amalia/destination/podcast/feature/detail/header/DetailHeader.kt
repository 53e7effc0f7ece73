/*
 * Builds a podcast detail header: a full-width surface, optionally drawn as a skeleton, with a
 * background image and an info block layered on it. The info block starts lower, so it sits over
 * the image's bottom part. The description's expanded flag is kept here and passed down with a
 * toggle callback, so the child only reports clicks. A preview function renders it with mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun DetailHeader(
    detailHighlight: DetailHighlight,
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalPodcastDestinationColors.current.background,
    showAsSkeleton: Boolean = false,
) {
    // Starts collapsed; rememberSaveable keeps the flag across configuration changes.
    var isDescriptionExpanded by rememberSaveable { mutableStateOf(false) }

    // Passed by reference below, so this composable stays the only owner of the expanded state.
    fun onDescriptionExpandButtonClick() {
        isDescriptionExpanded = !isDescriptionExpanded
    }

    // Surface stacks its children on top of each other, so the image comes first and the info is
    // drawn over it.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize()
            .skeleton(
                shape = RectangleShape,
                showAsSkeleton = showAsSkeleton,
            ),
        color = backgroundColor,
    ) {
        DetailHeaderBackgroundImage(
            backgroundImageUrl = detailHighlight.backgroundImageUrl,
            backgroundColor = backgroundColor,
            fadeToBackgroundHeight = 160.dp,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(280.dp),
        )

        // Starting at 120dp inside a 280dp image leaves 160dp of overlap, the same as the fade
        // height given above.
        DetailHeaderInfo(
            detailHighlight = detailHighlight,
            isDescriptionExpanded = isDescriptionExpanded,
            onDescriptionExpandButtonClick = ::onDescriptionExpandButtonClick,
            modifier =
                Modifier
                    .padding(top = 120.dp)
                    .fillMaxWidth()
                    .wrapContentSize(),
        )
    }
}

/**
 * Shows the header either filled in or as a skeleton, depending on the flag.
 */
@Composable
fun PreviewDetailHeader(showAsSkeleton: Boolean) {
    Preview {
        DetailHeader(detailHighlight = DetailMockData.detailHighlight, showAsSkeleton = showAsSkeleton)
    }
}
