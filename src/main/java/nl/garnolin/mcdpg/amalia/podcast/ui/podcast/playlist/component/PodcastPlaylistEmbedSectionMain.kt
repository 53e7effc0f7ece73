/*
 * Renders the main part of an embedded podcast playlist: playback controls, a footer and an
 * episode list, all drawn from one PodcastPlaylistEmbedState. Play and seek events and episode
 * clicks go straight to the caller's callbacks, and no playback state is kept here. The only local
 * state is a flag that shows an accessibility dialog listing the episodes. The list's semantic
 * click action sets that flag, and the dialog's dismiss clears it. A parameterless function at the
 * end wires the section to mock data with empty callbacks.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

@Composable
public fun PodcastPlaylistEmbedSectionMain(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (currentState: AmaliaPlayButtonState) -> Unit,
    onSeekChange: (ms: Float) -> Unit,
    onSeekStop: () -> Unit
) {
    // Remembered so the dialog stays open across recompositions caused by state updates; it starts
    // false again if this composable leaves the composition.
    var showScreenReaderEpisodeList by remember { mutableStateOf(false) }

    Box {
        Column {
            PodcastPlaylistEmbedControls(
                state = state,
                onPlayClick = onPlayClick,
                onSeekChange = onSeekChange,
                onSeekStop = onSeekStop,
                modifier = Modifier.fillMaxWidth()
            )
            PodcastPlaylistEmbedFooter(
                state = state,
                modifier = Modifier.fillMaxWidth()
            )
            // Resolved in the composable scope and captured by the semantics lambda below.
            val episodeListContDesc = provideString(key = StringKey.Common.ContentDescription.OpenEpisodeList)
            LazyColumn(
                // Screen readers see the list as one element that opens the episode list dialog
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        // Clearing removes the semantics of every row, so each row's own click
                        // handler is reachable only by touch, and screen reader users choose
                        // episodes in the dialog instead.
                        contentDescription = episodeListContDesc
                        // Returning true reports the action as handled; the dialog only appears on
                        // the recomposition that follows the flag change.
                        onClick(action = {
                            showScreenReaderEpisodeList = true
                            return@onClick true
                        })
                    }
            ) {
                // Real rows come only from episodeItems once the playlist is loaded; a loaded but
                // empty list shows no rows at all.
                if (state.isPlaylistLoaded) {
                    val episodeItems = state.episodeItems
                    // A divider goes before every row except the first, so three episodes get two
                    // dividers, each inset 16 dp on both sides in 20% white.
                    itemsIndexed(episodeItems) { index, item ->
                        if (index > 0) HorizontalDivider(
                            modifier = Modifier.padding(
                                horizontal = 16.dp
                            ),
                            color =  AmaliaColors.White.copy(alpha = 0.2f)
                        )
                        // The row's click passes this exact item to onEpisodeClick.
                        PodcastPlaylistEmbedItem(
                            item = item,
                            onClick = { onEpisodeClick.invoke(item) },
                            foregroundColor = AmaliaColors.White,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                } else {
                    // Placeholder rows while the playlist is loading
                    items(4) { }
                }
            }
        }

        // The dialog gets the same episodeItems and onEpisodeClick as the visible list, and
        // dismissing it only resets the flag.
        if (showScreenReaderEpisodeList) {
            PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
                episodes = state.episodeItems,
                onEpisodeClick = onEpisodeClick,
                dismiss = { showScreenReaderEpisodeList = false }
            )
        }

    }
}

/**
 * Shows the section with the mock state and callbacks that ignore every event.
 */
@Composable
fun PreviewPodcastPlaylistEmbedSectionMain() {
    PodcastPlaylistEmbedSectionMain(
        state = PodcastPlaylistEmbedMockData.state,
        onEpisodeClick = {},
        onPlayClick = {},
        onSeekChange = {},
        onSeekStop = {}
    )
}
