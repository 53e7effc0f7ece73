package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

/**
 * Skeleton placeholder for the detail page header.
 * Uses an empty [DetailHighlight] data instance as the static content.
 *
 * @see DetailHeader
 */
@Suppress("NamingConvention")
@Composable
internal fun DetailHeaderSkeleton() {
    // Named arguments, so a reordering of DetailHeader's parameters cannot silently swap values.
    DetailHeader(
        detailHighlight = skeletonData,
        showAsSkeleton = true
    )
}

/**
 * One empty string per DetailHighlight argument, in order; file-private like the episode
 * skeleton's value.
 */
private val skeletonData = DetailHighlight(
    "",
    "",
    "",
    "",
    ""
)

@Suppress("FunctionName")
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewDetailHeaderSkeleton() {
    Preview {
        DetailHeaderSkeleton()
    }
}
