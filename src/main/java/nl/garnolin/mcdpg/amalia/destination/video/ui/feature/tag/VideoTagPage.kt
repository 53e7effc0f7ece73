/*
 * Fills the screen with the theme's primary colour and picks what to show from the tag page state:
 * a skeleton while loading, the full content once loaded, and nothing for any other state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

@Composable
internal fun VideoTagPage(
    state: VideoTagPageState,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit
) {
    Box(
        modifier = Modifier
            .background(color = LocalAmaliaColors.current.primary)
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Any state other than Loading or Content leaves the coloured box empty, and the back and
        // link callbacks reach only the content branch.
        when (state) {
            is VideoTagPageState.Loading -> VideoTagPageSkeleton()
            is VideoTagPageState.Content -> VideoTagPageContent(
                state = state,
                onBackClick = onBackClick,
                onLinkClick = onLinkClick
            )
            else -> {}
        }
    }
}
