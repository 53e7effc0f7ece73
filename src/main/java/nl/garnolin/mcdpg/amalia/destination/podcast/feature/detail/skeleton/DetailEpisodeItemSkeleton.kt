package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode.BookmarkState
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode.DetailEpisodeItemContent
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

/**
 * Skeleton placeholder for an episode item displayed in the detail page.
 * Uses an empty [DetailEpisode] data instance as the static content.
 * All click actions are no-op since this is a loading placeholder.
 *
 * @param modifier Modifier to be applied to the skeleton content.
 */
@Suppress("NamingConvention")
@Composable
internal fun DetailEpisodeItemSkeleton(
    modifier: Modifier = Modifier
) {
    // Arguments are positional, so their order must match DetailEpisodeItemContent's parameters;
    // the empty lambdas keep clicks inert.
    DetailEpisodeItemContent(
        skeletonData,
        BookmarkState.Disabled,
        {},
        {},
        modifier,
        true
    )
}

/**
 * File-private, so it cannot clash with the header skeleton's skeletonData; empty strings and
 * false give fixed content.
 */
private val skeletonData = DetailEpisode(
    "",
    "",
    "",
    "",
    "",
    "",
    false
)

@Suppress("FunctionName")
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewDetailEpisodeItemSkeleton() {
    Preview {
        DetailEpisodeItemSkeleton()
    }
}
