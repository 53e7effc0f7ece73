/*
 * Picks up to three articles published since the last recap update and publishes them as state,
 * but only while that update is less than two hours old. Each call launches its own coroutine on
 * viewModelScope to do the check and the filtering.
 */
package com.pritefen.section.teasers.recap

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvafen.core.model.data.ArticleItem
import formatter.TimestampFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recap.RecapState
import storage.RecapTimestampStore

class RecapViewModel(
    private val timestampFormatter: TimestampFormatter,
    val context: Context,
) : ViewModel() {
    private val recapMaxTimeInHours: Long = 2
    private val _state = MutableStateFlow(RecapState())
    val state: StateFlow<RecapState> = _state

    fun filterRecentArticles(
        articleList: List<ArticleItem>,
    ) {
        viewModelScope.launch {
            val recapLastUpdate = RecapTimestampStore.getLastUpdate(context)
            // Only show a recap when the last update lies within the allowed time window
            if (recapLastUpdate > System.currentTimeMillis() - TimeUnit.HOURS.toMillis(recapMaxTimeInHours)) {
                val recentArticles =
                    articleList
                        .mapNotNull { article ->
                            val articleDate = timestampFormatter.toMillis(article.originalPubDate ?: return@mapNotNull null)
                            if (articleDate > RecapTimestampStore.getLastUpdate(context)) {
                                article
                            } else {
                                null
                            }
                        }.takeIf { it.isNotEmpty() }
                        ?.take(3)
                // An empty result keeps the earlier articles in state rather than clearing them.
                if (recentArticles != null) {
                    _state.update { it.copy(articles = recentArticles) }
                }
            }
        }
    }
}
