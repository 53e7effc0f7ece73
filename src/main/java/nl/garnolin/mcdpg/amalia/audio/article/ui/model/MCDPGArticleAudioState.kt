package nl.garnolin.mcdpg.amalia.audio.article.ui.model

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

/** What the article audio embed shows: loading, ready to play with the time left, or an error. */
sealed interface MCDPGArticleAudioState {
    data object Loading : MCDPGArticleAudioState

    data class Ready(val duration: AmaliaAccessibleDuration, val playbackState: MCDPGArticleAudioPlaybackState) : MCDPGArticleAudioState

    data class Error(val exception: Throwable) : MCDPGArticleAudioState
}
