/*
 * Holds section recommendations in a StateFlow, gated by privacy consent. Consent is read into
 * state at construction and again on each refreshPersonalisation call. loadSectionRecommendation
 * checks only that stored flag, so callers must refresh it after consent changes. Loading turns
 * the built requests into use-case flows and writes each returned article list into state.
 */
package com.pritefen.section.teasers.recommendation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.RemoteConfig
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import privacy.PrivacyWall
import recommendation.SectionRecommendationRequestBuilder
import recommendation.SectionRecommendationState
import recommendation.SectionRecommendationUseCase

class SectionRecommendationViewModel(
    private val useCase: SectionRecommendationUseCase,
    private val requestBuilder: SectionRecommendationRequestBuilder,
    private val remoteConfig: RemoteConfig,
    private val privacyWall: PrivacyWall,
) : ViewModel() {
    private val _state = MutableStateFlow(SectionRecommendationState())
    val state: StateFlow<SectionRecommendationState> = _state

    init {
        refreshPersonalisation()
    }

    fun refreshPersonalisation() {
        _state.update { it.copy(personalisationAllowed = isPersonalisationAllowed()) }
    }

    fun isPersonalisationAllowed() = privacyWall.hasConsent()

    /**
     * Reads the remote config flag; nothing in this class consults it before loading.
     */
    fun isPersonalisationEnabled() = remoteConfig.hasValue("FEATURE_SECTION_PERSONALISATION", "enabled")

    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadSectionRecommendation(sectionKey: String) {
        if (!state.value.personalisationAllowed) return
        requestBuilder
            .build(sectionKey)
            .flatMapMerge {
                useCase.execute(it)
            }.retry(2) { it is IOException }
            .catch {
                it.printStackTrace()
            }.onEach { articles ->
                when {
                    // An empty list only marks the state unloaded and leaves earlier articles in
                    // place.
                    articles.isEmpty() -> _state.update { it.copy(loaded = false) }
                    else -> _state.update { it.copy(articles = articles, loaded = true) }
                }
            }.launchIn(viewModelScope)
    }
}
