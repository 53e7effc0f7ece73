/*
 * Draws one continue-listening tile for an in-progress history item. The tile keeps its own flag
 * for whether the options are shown and hands both the flag and a setter to
 * ContinueListeningTileContent, so the content can open and close them without owning any state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

@Composable
fun ContinueListeningTile(
    item: HistoryItemInProgress,
    onItemRemove: (episodeId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered per tile, so the flag survives recomposition but starts as false again when the
    // tile leaves composition.
    var showOptions by remember { mutableStateOf(false) }

    ContinueListeningTileContent(
        item = item,
        modifier = modifier,
        onItemRemove = onItemRemove,
        showOptions = showOptions,
        setShowOptions = { showOptions = it },
    )
}

@Composable
internal fun PreviewContinueListeningTile(episode: HistoryItemInProgress) {
    Preview {
        // The second positional argument is onItemRemove, so removing an item in the preview does
        // nothing.
        ContinueListeningTile(item = episode, {})
    }
}
