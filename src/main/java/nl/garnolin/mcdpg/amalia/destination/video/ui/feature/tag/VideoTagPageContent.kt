/*
 * Lays out a tag page as a scrollable video grid under a toolbar pinned to the top, and both share
 * one observable scroll connection so the toolbar can react to the grid's scrolling. The same
 * state drives both, so the toolbar is shown above the skeleton while loading as well as above the
 * loaded content. The preview at the end renders it with sample page data titled with a tag.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Composable
internal fun VideoTagPageContent(
    state: VideoTagPageState,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    modifier: Modifier = Modifier
) {
    val gridState = rememberLazyGridState()
    // Attached to the grid through nestedScroll and passed to the toolbar as its scroll observer;
    // remembering it keeps the same connection across recompositions.
    val scrollConnection = rememberObservableScrollConnection()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        when (state) {
            is VideoTagPageState.Loading -> VideoTagPageSkeleton()
            is VideoTagPageState.Content -> VideoDestinationContent(
                pageData = state.pageData,
                onLinkClick = onLinkClick,
                modifier = Modifier.nestedScroll(scrollConnection),
                lazyGridState = gridState
            )
            else -> {}
        }
        // Declared after the grid so it is drawn on top of it inside the Box.
        VideoTagPageToolbar(
            state = state,
            scrollObserver = scrollConnection,
            onBackClick = onBackClick,
            onLinkClick = { onLinkClick(it, null) },
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    }
}

@Composable
fun PreviewTagPageContent() {
    VideoDestinationPreview {
        VideoTagPageContent(
            state = VideoTagPageState.Content(
                pageData = AmaliaVideoPageData(title = "#nieuws")
            ),
            onBackClick = {},
            onLinkClick = { _, _ -> }
        )
    }
}
