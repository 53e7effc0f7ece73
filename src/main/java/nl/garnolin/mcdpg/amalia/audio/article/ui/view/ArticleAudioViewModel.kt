/*
 * Wraps one article-audio player for Compose. The constructor gets a player for the given
 * metadata, and init copies each state the player emits into observable Compose state. The click
 * and retry handlers pass straight through to the player, and onCleared disposes the player when
 * the ViewModel is cleared.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayer
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider

internal class ArticleAudioViewModel(
    itemMetadata: MCDPGArticleAudioMetadata,
    articleAudioPlayerProvider: MCDPGArticleAudioPlayerProvider,
) : ViewModel() {
    private val articleAudioPlayer = articleAudioPlayerProvider.get(itemMetadata = itemMetadata)

    /**
     * Reads Loading until the player's flow first emits; only the collector in init writes it.
     */
    var state: MCDPGArticleAudioState by mutableStateOf(MCDPGArticleAudioState.Loading)
        private set

    init {
        // Mirror the player's state into Compose state
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when that scope is cancelled.
            articleAudioPlayer.getState().collect { state = it }
        }
    }

    /**
     * The ViewModel must not use the player after this call.
     */
    override fun onCleared() = articleAudioPlayer.dispose()

    fun onPauseClick() = articleAudioPlayer.pause()

    fun onPlayClick() = articleAudioPlayer.play()

    fun retryFetch() = articleAudioPlayer.retryFetch()
}
