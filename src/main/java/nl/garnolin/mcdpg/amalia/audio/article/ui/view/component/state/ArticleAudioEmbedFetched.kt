package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

/**
 * Composable to display UI that is shown when an audio file is ready to be played.
 *
 */
@Composable
public fun ArticleAudioEmbedFetched(
    state: MCDPGArticleAudioState.Ready,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    ArticleAudioEmbedReady(
        isPlaying = when (state.playbackState) {
            MCDPGArticleAudioPlaybackState.Playing -> true
            MCDPGArticleAudioPlaybackState.Paused -> false
        },
        remainingDuration = state.remainingDuration,
        onPauseClick = onPauseClick,
        onPlayClick = onPlayClick
    )
}

@Composable
public fun PreviewArticleAudioEmbedFetched() {
    PreviewRoot {
        ArticleAudioEmbedFetched(
            state = MCDPGArticleAudioState.Ready(MCDPGArticleAudioPlaybackState.Paused, 0L),
            onPauseClick = {},
            onPlayClick = {}
        )
    }
}
