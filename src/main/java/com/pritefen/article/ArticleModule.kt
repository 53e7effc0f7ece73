/*
 * Bridges JavaScript calls into native article features. refreshArticle and updateOffset emit into
 * companion-level shared flows, which native collectors read through the public SharedFlow views,
 * so every module instance feeds the same streams. fetchPersonalizedCrossPromotion builds a
 * recommendation view model per call and resolves the JavaScript promise with the converted items.
 * Each call only acts when the current activity is an AppCompatActivity, running on that
 * activity's lifecycleScope.
 */
package com.pritefen.article

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import recommendation.RecommendationRepository
import recommendation.RecommendationRequestBuilder
import recommendation.RecommendationUseCase
import remoteconfig.RemoteConfigProvider
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pritefen.article.components.recommendation.RecommendationViewModel
import requestconfig.RequestConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ArticleModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        /**
         * Created without replay or buffer: an emit with no collector drops the value, and with
         * collectors it suspends until each has taken it.
         */
        private val onArticleRefreshSharedFlow: MutableSharedFlow<String> = MutableSharedFlow()
        val onArticleRefresh: SharedFlow<String> = onArticleRefreshSharedFlow.asSharedFlow()

        private val onArticleOffsetUpdatedFlow: MutableSharedFlow<Pair<String, Int>> = MutableSharedFlow()
        val onArticleOffsetUpdated: SharedFlow<Pair<String, Int>> = onArticleOffsetUpdatedFlow.asSharedFlow()

        /** The (article id, count) updates that JavaScript sends through updateOffset, for the article page. */
        fun countUpdates(): SharedFlow<Pair<String, Int>> = onArticleOffsetUpdated

        /**
         * One use case is shared by all module instances and every cross-promotion request.
         */
        val recommendationUseCase: RecommendationUseCase = RecommendationUseCase(RecommendationRepository(Dispatchers.IO))
    }

    /**
     * JavaScript reaches this module under this name.
     */
    override fun getName(): String {
        return "ArticleModule"
    }

    @ReactMethod
    fun refreshArticle(articleId: String) {
        // With no current activity, or one that is not an AppCompatActivity, the call does nothing
        // and no event is emitted.
        currentActivity?.let {
            if (it is AppCompatActivity) {
                // Tied to the activity's scope, so a pending emit is cancelled if the activity is
                // destroyed.
                it.lifecycleScope.launchWhenCreated {
                    onArticleRefreshSharedFlow.emit(articleId)
                }
            }
        }
    }

    @ReactMethod
    fun updateOffset(articleId: String, offset: Int) {
        currentActivity?.let {
            if (it is AppCompatActivity) {
                it.lifecycleScope.launchWhenCreated {
                    onArticleOffsetUpdatedFlow.emit(Pair(articleId, offset))
                }
            }
        }
    }

    @ReactMethod
    fun fetchPersonalizedCrossPromotion(articleId: String, sectionTitle: String, promise: Promise) {
        // If the activity is not an AppCompatActivity, the promise is neither resolved nor
        // rejected.
        val activity = currentActivity
        if (activity is AppCompatActivity) {
            activity.lifecycleScope.launch {
                // A fresh view model per call; only the use case is shared between calls.
                val model = RecommendationViewModel(
                    recommendationUseCase,
                    RecommendationRequestBuilder(
                        context = reactContext.applicationContext,
                        dispatcher = Dispatchers.IO,
                        config = RequestConfig.DEFAULT
                    ),
                    RemoteConfigProvider
                )
                model.loadRecommendation(articleId, sectionTitle)
                // Only a non-empty cross-promotion list resolves the promise. An empty state
                // leaves it pending, and collection continues until a non-empty list arrives or the
                // activity's lifecycleScope is cancelled.
                val uiState = model.state.first { it.items.isNotEmpty() }
                // Each item is converted with toBridgeValue so the list can cross the bridge
                // through Arguments.fromList.
                val promotions = uiState.items.map { it.toBridgeValue() }
                promise.resolve(Arguments.fromList(promotions))
            }
        }

    }
}
