/*
 * Renders the playlist page's top bar with a back action and a single-line title that is cut off
 * with an ellipsis when too long.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar

@Composable
internal fun VideoPlaylistPageToolbar(
    state: VideoPlaylistPageState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title is null for every state except Content, so while loading the bar shows empty text.
    val title = (state as? VideoPlaylistPageState.Content)?.pageData?.title

    VideoDestinationToolbar(
        modifier = modifier,
        onBack = onBackClick,
        transparent = false,
        content = {
            Text(
                text = title.orEmpty(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
    )
}
