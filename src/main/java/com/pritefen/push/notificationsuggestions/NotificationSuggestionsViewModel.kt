/*
 * Holds the state of a push-notification suggestion list in one MutableStateFlow, which is exposed
 * read-only. loadNotificationSuggestions collects the use case's flow into that state and shows
 * the first pageSize channels. loadMore widens that window over the channels already loaded.
 * subscribeTo and unSubscribeTo edit the subscribed ids, send analytics, and enqueue a
 * PushSubscriptionWorker request with the new ids through WorkScheduler. pageType comes from the
 * last load and is reported by subscribeTo.
 */
package com.pritefen.push.notificationsuggestions

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritefen.push.PushSubscriptionWorker
import km.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import vo.NotificationSuggestionsUseCase
import vo.SuggestionsState
import x8.WorkScheduler

class NotificationSuggestionsViewModel(
    private val notificationSuggestionsUseCase: NotificationSuggestionsUseCase,
    val context: Context
) : ViewModel() {

    private val state = MutableStateFlow(SuggestionsState())

    // Number of channels currently shown; grows by 7 on each loadMore call
    private var pageSize = 6
    private var pageType: String? = null
    /**
     * Upcast so observers can collect the state but never emit into it.
     */
    val stateFlow: StateFlow<SuggestionsState>
        get() = state

    fun loadNotificationSuggestions(section: String?, subscribedIds: List<String>?) {
        viewModelScope.launch {
            // In each emission, first is the subscribed id list and second is the full channel
            // list. With 10 channels and pageSize 6, visibleChannels gets 6 entries and hasMore is
            // true. Collection continues until the flow completes or viewModelScope is cancelled.
            notificationSuggestionsUseCase.getSuggestions(section, subscribedIds).collect { value ->
                state.update {
                    it.copy(
                        subscribedIds = value.first,
                        visibleChannels = value.second.take(pageSize),
                        allChannels = value.second,
                        hasMore = value.second.size > pageSize
                    )
                }
            }
        }
        // This runs on the caller right after launch, not inside the coroutine, so it does not
        // wait for the first emission.
        pageType = if (section != null) "section" else "article"
    }

    fun loadMore() {
        pageSize += 7
        // Continuing the example, pageSize becomes 13, all 10 channels become visible, and hasMore
        // turns false.
        state.update { it.copy(visibleChannels = it.allChannels.take(pageSize), hasMore = it.allChannels.size > pageSize) }
    }

    private fun updateCategories() {
        viewModelScope.launch {
            // subscribedIds is read when the coroutine runs, so the request carries the list after
            // the caller's state update.
            WorkScheduler.getInstance(context).enqueue(PushSubscriptionWorker.buildWorkRequest(state.value.subscribedIds))
        }
    }

    fun subscribeTo(categoryID: String) {
        viewModelScope.launch {
            val subscribedCategoryIDs = state.value.subscribedIds.toMutableList()
            subscribedCategoryIDs.add(categoryID)
            state.update { it.copy(subscribedIds = subscribedCategoryIDs) }
            // Only visibleChannels is searched, so a category outside the current window gives
            // null, and the click is tracked with a null title.
            val channel = state.value.visibleChannels.find {
                it.categoryId == categoryID
            }
            trackButtonClick("turn_on", channel?.categoryName)
            // Only subscribing sends the block-view event; unSubscribeTo sends just the click.
            trackBlockView(pageType)
            updateCategories()
        }
    }

    fun unSubscribeTo(categoryID: String) {
        viewModelScope.launch {
            val subscribedCategoryIDs = state.value.subscribedIds.toMutableList()
            // remove drops only the first matching id and does nothing if the id is absent.
            subscribedCategoryIDs.remove(categoryID)
            state.update { it.copy(subscribedIds = subscribedCategoryIDs) }
            val channel = state.value.visibleChannels.find {
                it.categoryId == categoryID
            }
            trackButtonClick("turn_off", channel?.categoryName)
            updateCategories()
        }
    }

    private fun trackBlockView(blockType: String?) {
        AnalyticsTracker.trackEvent(
            "push_subscribe_via_suggestion_block",
            hashMapOf(
                "type" to "pushCategories",
                "pageType" to blockType
            )
        )
    }

    private fun trackButtonClick(action: String, categoryTitle: String?) {
        // A null categoryTitle is sent as a null map value.
        AnalyticsTracker.trackClick(
            hashMapOf(
                "type" to "pushCategories",
                "element" to "button",
                "action" to action,
                "title" to categoryTitle
            )
        )
    }
}
