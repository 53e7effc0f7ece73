/*
 * Keeps the recommendation UI state in a StateFlow and rebuilds its merged item list whenever
 * cross-promotions, the ad or recommendations change. Cross-promotions and the ad are pushed in
 * through setCrossPromotion. Recommendations are fetched through loadRecommendation, but only when
 * the remote-config flag is on. After either kind of update, filterDuplicateItems reads the
 * current state and asks the use case to resolve items and URLs. It then writes them back, so the
 * list reflects whichever inputs are already present.
 */
package com.pritefen.article.components.recommendation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import recommendation.RecommendationRequestBuilder
import recommendation.RecommendationUiState
import recommendation.RecommendationUseCase

import remoteconfig.RemoteConfig

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class RecommendationViewModel(
        private val useCase: RecommendationUseCase,
        private val requestBuilder: RecommendationRequestBuilder,
        private val remoteConfig: RemoteConfig

) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view through state.
     */
    private val uiState = MutableStateFlow(RecommendationUiState())
    val state: StateFlow<RecommendationUiState>
        get() = uiState

    /**
     * The filter runs only after the update, so it sees the new cross-promotions and ad.
     */
    fun setCrossPromotion(crossPromo : List<CrossPromotionBasic>, ad : AD?) = uiState.update {
        it.copy(
            crossPromotions = crossPromo,
            ad = ad
        )
    }.also { filterDuplicateItems() }

    fun loadRecommendation(
        articleId: String,
        userSegment: String?,
    ) {
        // When the flag is off, nothing is requested and the state keeps whatever it already
        // holds.
        if (!remoteConfig.isEnabled("FEATURE_CROSS_PROMOTION_PERSONALISATION", "disabled")) {
            return
        }
        requestBuilder.build(articleId, userSegment)
            .flatMapMerge {
                useCase.fetch(it)
            }
            // only network failures are retried
            .retry(2) { e -> e is IOException }
            .catch { it.printStackTrace() }
            .onEach {
                // A null recommendations list becomes empty, so the items are still recomputed
                // from cross-promotions and the ad alone.
                uiState.update { state ->
                    state.copy(
                        recommendations = it.recommendations ?: listOf()
                    )
                }.also { filterDuplicateItems() }
            }.launchIn(viewModelScope)
    }


    /**
     * The use case returns a pair: first holds the items to show and second holds the URLs, and
     * both overwrite the fields in the state.
     */
    private fun filterDuplicateItems() = uiState.value.let {
        useCase.resolveItems(
            it.crossPromotions,
            it.ad,
            it.recommendations
        )
    }.let { result ->
        uiState.update { state ->
            state.copy(
                // items with equal hash codes are kept once
                items = result.first.distinctBy { item -> item.hashCode() },
                urls = result.second
            )
        }
    }


}
