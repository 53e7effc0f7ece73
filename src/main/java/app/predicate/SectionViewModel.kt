/*
 * Keeps one section screen's UI state in a single state flow, fed by flows collected in
 * viewModelScope. loadSectionFeed marks loading, each emitted bundle replaces the content through
 * updateFromBundle, and a failure goes to setError. Region promotion data is written into the same
 * state separately, so feed reloads keep it. Reported teasers sit in a set outside the state, so
 * each is logged once until it is cleared.
 */
package app.predicate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dallania.module.network.model.TeaserInfo
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.region.Region

import hs.toErrorType
import logging.AnalyticsManager
import promotion.RegionPromotionData
import refresh.AppRefreshHandler
import repository.SectionBundle
import repository.SectionRepository
import theme.Themes.Theme
import analytics.Analytics

import kotlin.math.max

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * trackException decides whether feed errors also go to Crashlytics; unless one is given, each
 * view model gets its own new refresh handler.
 */
class SectionViewModel(
    private val sectionRepository: SectionRepository,
    private val sectionDataUseCase: SectionDataUseCase,
    private val sectionTheme: StateFlow<Theme>?,
    private val appRefreshHandler: AppRefreshHandler = AppRefreshHandler(),
    private val trackException: Boolean
) : ViewModel() {

    /**
     * Changed only through update, so writes from different collected flows do not overwrite each
     * other's fields; readers get it through getUiState.
     */
    private val state = MutableStateFlow(SectionUiState())
    private val seenTeasers = mutableSetOf<TeaserInfo>()

    // Each tracking map is copied and flagged with "advertisement_refresh"; unusable entries become empty maps.
    private fun toTrackingMaps(list: List<Map<String, Any?>>): List<Map<String, Any?>> {
        return list.map { map ->
            val modifiedMap = Analytics.toTrackingMap(map)
            modifiedMap?.toMutableMap()?.apply {
                this["advertisement_refresh"] = list.isNotEmpty()
            } ?: emptyMap()
        }
    }

    /**
     * Replaces the content, clears the loading, error and navigation flags and restarts
     * progression at 0; regionPromotionData is not in this copy, so it is kept.
     */
    private fun updateFromBundle(data: SectionBundle) {
        state.update { current ->
            current.copy(
                isLoading = false,
                isRefreshing = false,
                error = false,
                errorType = null,
                section = data.section,
                ads = data.teaserBlocks,
                isLoadingMore = false,
                teasers = data.teasers,
                consumedNavigation = false,
                adsMaps = toTrackingMaps(data.sectionTracking),
                progression = 0
            )
        }
    }

    /**
     * Only the flags change, so the section and teasers from the last successful load stay in the
     * state beside the error.
     */
    private fun setError(throwable: Throwable) {
        state.update { current ->
            current.copy(
                isLoading = false,
                isRefreshing = false,
                errorType = throwable.toErrorType(),
                error = true
            )
        }
    }

    /**
     * Progression only grows: at 40, a call with 30 keeps 40 and one with 70 sets 70. Since update
     * is inline, a value above 100 returns from the method and leaves the state unchanged.
     */
    fun updateProgress(percentage: Int) {
        state.update { current ->
            if (percentage > 100) return
            current.copy(progression = max(current.progression, percentage))
        }
    }

    fun refreshSection(sectionKey: String) {
        if (appRefreshHandler.shouldRefresh()) {
            loadSectionFeed(sectionKey)
        }
    }


    /**
     * Without a region, the key comes from dynamic config with a fixed fallback; a failed request
     * only prints its stack trace and leaves the state unchanged.
     */
    fun refreshRegionPromotionData(region: Region?) {
        val regionKey = region?.key
            ?: DynamicConfigUtils.getString(arrayOf("DEFAULT_REGION_KEY"), "antwerpen")
        sectionRepository.getRegionPromotion(regionKey).catch { throwable ->
            throwable.printStackTrace()
        }.onEach { response ->
            val promoArticles = response.articleList
            val teaser = response.ticker

            val teaserArticles = teaser?.articles
            val action = teaser?.action

            state.update { current ->
                current.copy(
                    regionPromotionData = RegionPromotionData(
                        promoArticles,
                        teaserArticles,
                        action,
                        region
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * onStart sets isLoading before the first request, and the collection runs in viewModelScope,
     * so it stops when the view model is cleared.
     */
    fun loadSectionFeed(sectionName: String) {
        sectionDataUseCase.getSectionFeed(sectionName).onStart {
            state.update { current ->
                current.copy(isLoading = true)
            }
        }.onEach(::updateFromBundle)
            .catch { exception ->
                if (trackException) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                exception.printStackTrace()
                setError(exception)
            }.launchIn(viewModelScope)
    }

    fun markTeasersSeen(articleIds: List<TeaserInfo>) {
        // Only teasers not seen before are logged: with A seen, marking A and B logs B.
        val set = articleIds.subtract(seenTeasers)
        seenTeasers.addAll(set)
        if (set.isNotEmpty()) AnalyticsManager.log("\n${set.joinToString("\n")}")
    }

    fun setLoadingMore(consumed: Boolean) {
        state.update { current ->
            current.copy(isLoadingMore = consumed)
        }
    }

    fun setConsumed(consumed: Boolean) {
        state.update { current ->
            current.copy(consumedNavigation = consumed)
        }
    }

    fun getSectionList(): List<String> {
        return sectionRepository.getSections()
    }

    /**
     * A single keyword is swapped for all section names, so ("a1", ["news"]) becomes ("a1",
     * sections); empty or longer lists return the pair unchanged.
     */
    fun normalizePair(pair: Pair<String, List<String>>): Pair<String, List<String>> {
        val articleId = pair.first
        val keywords = pair.second
        return (
            if (keywords.size == 1) {
                Pair(articleId, sectionRepository.getSections())
            } else {
                pair
            }
            )
    }

    fun getUiState(): StateFlow<SectionUiState> {
        return state
    }

    /**
     * Returns the live set, so later marking or clearing shows through the returned view.
     */
    fun getSeenTeasers(): Set<TeaserInfo> {
        return seenTeasers
    }

    fun getTheme(): StateFlow<Theme>? {
        return sectionTheme
    }

    fun clearSeenTeasers() {
        seenTeasers.clear()
    }
}
