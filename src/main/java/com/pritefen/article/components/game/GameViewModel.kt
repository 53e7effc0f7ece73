/*
 * Keeps one GameState and fills its game field from the repository flow, which is collected in
 * viewModelScope so it stops when the ViewModel is cleared. Each emitted value replaces game
 * through copy.
 */
package com.pritefen.article.components.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import game.GameRepository
import game.GameState
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class GameViewModel(private val repository: GameRepository) : ViewModel() {

    private val state = MutableStateFlow(GameState())
    val getState: StateFlow<GameState>
        get() = state

    fun loadGameList(videoProductionId: String) {
        // Already loaded, nothing to fetch
        if (state.value.game.content != null) {
            return
        }
        repository.getGame(videoProductionId)
            .retry(2) {
                it is IOException
            }
            .catch { it.printStackTrace() }
            .onEach {
                state.update { state ->
                    state.copy(game = it)
                }
            }
            .launchIn(viewModelScope)
    }
}
