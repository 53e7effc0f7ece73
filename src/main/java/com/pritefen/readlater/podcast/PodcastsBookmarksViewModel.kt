/*
 * Keeps the UI state for the podcast bookmarks list by merging two flows into one state flow. User
 * id changes set loginEnabled and start a bookmark load when a user is signed in. Emissions from
 * the bookmark provider replace the list. Both collections run in viewModelScope, so they end when
 * the view model is cleared.
 */
package com.pritefen.readlater.podcast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmarks.PodcastBookmarksUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.LoginRepository
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import remoteconfig.RemoteConfig

class PodcastsBookmarksViewModel(
    private val remoteConfig: RemoteConfig,
) : ViewModel() {

    /**
     * Written only inside this class and exposed read-only as uiState.
     */
    private val state =
        MutableStateFlow(PodcastBookmarksUiState())
    val uiState: StateFlow<PodcastBookmarksUiState> = state

    init {
        subscribeToLoginState()
        subscribeToPodcastState()
    }

    private fun subscribeToLoginState() {
        LoginRepository.userIdFlow()
            .onEach { id ->
                val isLoggedOut = id == null
                // A null id with the flag enabled gives true. Any non-null id gives false,
                // whatever the config says.
                val loginEnabled = isLoggedOut &&
                    remoteConfig.isEnabled("FEATURE_LISTEN_LATER_WITH_LOGIN", "disabled")
                // Uses copy so the bookmarks set by the other collector are kept.
                state.update {
                    it.copy(loginEnabled = loginEnabled)
                }
                if (id != null) {
                    MCDPGPodcastBookmarkProvider.instance.loadBookmarks()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeToPodcastState() {
        MCDPGPodcastBookmarkProvider.instance.bookmarksFlow
            .onEach { newPodcastBookmarks ->
                state.update {
                    it.copy(
                        bookmarks = newPodcastBookmarks,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Does not edit the list itself. No result or error from the removal reaches uiState.
     */
    fun removePodcastFromList(podcastId: String) {
        viewModelScope.launch {
            MCDPGPodcastBookmarkProvider.instance.remove(podcastId)
        }
    }
}
