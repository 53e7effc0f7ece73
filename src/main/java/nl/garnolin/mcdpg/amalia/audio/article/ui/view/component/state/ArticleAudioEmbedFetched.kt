/*
 * Maps a Ready audio state onto ArticleAudioEmbedReady. The playback state becomes the isPlaying
 * flag, and state.duration is passed as the remaining duration. The pause and play callbacks are
 * forwarded unchanged. The preview feeds it ArticleAudioMockData.stateSuccess.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioMockData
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
            // This when is an expression with no else branch, so it must cover every playback
            // state; a new state needs its own branch here before this compiles.
            MCDPGArticleAudioPlaybackState.Playing -> true
            MCDPGArticleAudioPlaybackState.Paused -> false
        },
        remainingDuration = state.duration,
        onPauseClick = onPauseClick,
        onPlayClick = onPlayClick
    )
}

@Composable
public fun PreviewArticleAudioEmbedFetched() {
    PreviewRoot {
        ArticleAudioEmbedFetched(
            state = ArticleAudioMockData.stateSuccess,
            onPauseClick = {},
            onPlayClick = {}
        )
    }
}
