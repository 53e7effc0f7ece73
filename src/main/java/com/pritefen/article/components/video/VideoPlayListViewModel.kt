/*
 * Loads a video production's teasers into a StateFlow and reports teaser clicks to analytics. A
 * fetch runs only while no items are loaded. Network failures are retried up to two more times,
 * and any other error is printed before the flow ends.
 */
package com.pritefen.article.components.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import videoplaylist.VideoPlayListState
import videoplaylist.VideoPlayListUseCase

import analytics.Analytics

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class VideoPlayListViewModel(
    private val videoPlayListUseCase: VideoPlayListUseCase
) : ViewModel() {

    private val videoState = MutableStateFlow(VideoPlayListState())
    val state: StateFlow<VideoPlayListState>
        get() = videoState

    fun loadVideoPlayList(videoProductionId: String) {
        // Once items are present, later calls do nothing, even with another id. Calls made before
        // the first emission each start their own fetch.
        if (videoState.value.items.isEmpty()) {
            videoPlayListUseCase
                .fetchTeasers(videoProductionId)
                // only network failures are retried
                .retry(2) { e -> e is IOException }
                .catch { it.printStackTrace() }
                .onEach {
                    // Each emitted list replaces the items wholesale rather than appending to
                    // them.
                    videoState.update { state ->
                        state.copy(
                            items = it
                        )
                    }
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Clicks are tracked independently of the state, and a null title is sent as null in the event
     * map.
     */
    fun trackTeaserClick(title: String?, position: Int) {
        Analytics.track(
            "teaserClick",
            mapOf(
                "title" to title,
                "type" to "player",
                "position" to position,
                "element" to "text,image"
            )
        )
    }
}
