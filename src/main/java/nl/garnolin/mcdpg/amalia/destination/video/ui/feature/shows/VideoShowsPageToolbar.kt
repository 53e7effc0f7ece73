/*
 * Draws the all-shows page toolbar, taking its title only from loaded content.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar

/**
 * The all-shows page's toolbar: back and the page's title once it is loaded.
 */
@Composable
internal fun VideoShowsPageToolbar(
    state: VideoShowsPageState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null while the state is Loading; orEmpty below then shows an empty label, and a long title
    // is cut to one line with an ellipsis.
    val title = (state as? VideoShowsPageState.Content)?.pageData?.title
    VideoDestinationToolbar(
        modifier = modifier,
        onBack = onBackClick,
        transparent = false,
        content = { Text(text = title.orEmpty(), overflow = TextOverflow.Ellipsis, maxLines = 1) },
    )
}
