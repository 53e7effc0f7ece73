/*
 * Holds a SelriTiaState and updates it from SelriTiaUseCase flows launched in viewModelScope.
 * initialize should run first, since it seeds selriTia and the other two methods read their URLs
 * from it; before that they pass null. updateSelriTiaState clears hasNewMessages when its load
 * starts, then stores each returned selriTia along with the loading state.
 * checkForNewMessagesArrival writes hasNewMessages only when the value changes.
 */
package com.pritefen.article.components.selritia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.SelriTia
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import selritia.SelriTiaState
import selritia.SelriTiaType
import selritia.SelriTiaUseCase
import selritia.LoadingState

class SelriTiaViewModel(private val useCase: SelriTiaUseCase) : ViewModel() {

    private val state = MutableStateFlow(SelriTiaState())

    val getState: StateFlow<SelriTiaState>
        get() = state.asStateFlow()

    /**
     * Set only by initialize, so it stays NORMAL until initialize is called.
     */
    var mode = SelriTiaType.NORMAL
        private set

    fun checkForNewMessagesArrival() {
        val selriTia = state.value.selriTia
        // Before initialize runs, selriTia is null, so the URL passed here is null too. Each call
        // starts another collector in viewModelScope.
        useCase.observeNewMessages(selriTia?.newMessagesUrl())
            .onEach { hasNewMessages ->
                if (state.value.hasNewMessages != hasNewMessages) {
                    state.update {
                        it.copy(hasNewMessages = hasNewMessages)
                    }
                }
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    fun initialize(initialSelriTia: SelriTia) {
        // A later call keeps the selriTia already stored, so data loaded since then is not
        // replaced by the initial value. The mode is still recomputed.
        if (state.value.selriTia == null) {
            state.update { state ->
                state.copy(selriTia = initialSelriTia)
            }
        }
        // Any type other than the exact string NORMAL, including one that differs only in case,
        // maps to FOOTBALL.
        mode = if (initialSelriTia.type() == "NORMAL") SelriTiaType.NORMAL else SelriTiaType.FOOTBALL
    }

    fun updateSelriTiaState(loadingState: LoadingState) {
        // IMPORTANT_UPDATES and ALL_UPDATES both resolve to updatesUrl, so only the stored
        // loadingState tells them apart.
        val messageType = when (loadingState) {
            LoadingState.LOAD_MORE -> state.value.selriTia?.loadMoreUrl()
            LoadingState.IMPORTANT_UPDATES -> state.value.selriTia?.updatesUrl()
            LoadingState.SELF_UPDATE -> state.value.selriTia?.selfUpdateUrl()
            LoadingState.ALL_UPDATES -> state.value.selriTia?.updatesUrl()
        }
        useCase.loadSelriTia(messageType)
            .onStart {
                state.update { state ->
                    state.copy(hasNewMessages = false)
                }
            }
            .onEach { response ->
                response.selriTia()?.let { nextSelriTia ->
                    state.update { state ->
                        state.copy(
                            selriTia = nextSelriTia,
                            loadingState = loadingState,
                        )
                    }
                }
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

}
