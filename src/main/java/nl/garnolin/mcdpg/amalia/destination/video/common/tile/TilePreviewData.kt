package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

/**
 * The tiles that [PreviewVideoTile] shows: a podcast show for a favourite, a video square otherwise.
 */
internal object TilePreviewData {
    val dummyPodcastShow = HomeMockData.podcastShowData
    val dummySquareVideo = VideoCommonMockData.VideoSquare.free
}

/**
 * Shows [content] for both favourite states, one under the other.
 */
@Composable
internal fun AddRemoveFavoriteDialogProvider(content: @Composable (favorite: Boolean) -> Unit) {
    Column {
        content(false)
        content(true)
    }
}
