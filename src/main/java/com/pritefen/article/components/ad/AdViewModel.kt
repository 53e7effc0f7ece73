/*
 * Holds ad UI state keyed by slot position and fills it from AdLoader result streams. loadAd
 * starts one collection per position; an error result sets the shared error field, and any other
 * result is stored under its position. clearAds and clearError reset parts of the state.
 */
package com.pritefen.article.components.ad

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdLoadResult
import ads.AdLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import adstate.AdUiState
import admanager.AdManager

class AdViewModel(private val adManager: AdManager) : ViewModel() {
    private val uiStateFlow = MutableStateFlow(AdUiState())
    val uiState: StateFlow<AdUiState> get() = uiStateFlow

    fun clearAds() { uiStateFlow.update { it.copy(ads = emptyMap(), error = null) } }

    fun clearError() { uiStateFlow.update { it.copy(error = null) } }

    fun loadAd(viewLifecycleOwner: LifecycleOwner,
               position: Int,
               context: Context,
               config: Map<String, Any>) {
        // Only a stored result blocks a reload, so two calls for one position before any result
        // arrives both start loading.
        if (uiStateFlow.value.ads.containsKey(position)) return
        AdLoader.load(config, position, context, adManager, viewLifecycleOwner)
            .onEach {
                // A non-error result for position 3 replaces whatever ads[3] held before.
                when (it) {
                    is AdLoadResult.Error -> uiStateFlow.update { state -> state.copy(error = it.error) }
                    else -> uiStateFlow.update { state -> state.copy(ads = state.ads.toMutableMap().apply { put(position, it) }) }
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }
}
