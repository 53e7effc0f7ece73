/*
 * Keeps one article screen's state in a single MutableStateFlow of ArticleUiState, which every
 * public method updates and which the UI reads through getStateFlow. Detail loads set isLoading,
 * then collect a use-case flow on Dispatchers.IO and pass each emitted result to
 * applyArticleDetail, or the failure to handleError. Comment pages are merged into CommentsState,
 * while posting and reporting only log failures. A collector started in init applies count updates
 * only when their id matches the "articleId" entry of the params stored by an earlier detail load.
 */
package com.pritefen.article

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bo.RemoteConfig
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image
import en.UserSession
import java.io.IOException
import km.SectionParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nm.ArticleDetailUseCase
import nm.ArticleUiState
import nm.CommentsState
import nm.ScrollState
import tq.ErrorMapper

class ArticleViewModel(
    private val articleDetailUseCase: ArticleDetailUseCase,
) : ViewModel() {

    /**
     * Login status and user name are read from UserSession once, at construction. Later changes
     * reach the state only through setErrorMessage.
     */
    private val uiState = MutableStateFlow(
        ArticleUiState(
            isUserLoggedIn = UserSession.isLoggedIn(),
            userName = UserSession.getUserInfo()?.name,
        )
    )

    /**
     * Read once per view model, and the same value is passed to both detail loaders.
     */
    private val accessCategoriesEnabled: Boolean =
        RemoteConfig.isValueEqual("FEATURE_CONTENT_ACCESS_CATEGORIES", "enabled")

    init {
        // Apply count updates that belong to the article currently shown
        viewModelScope.launch {
            // This collector lives as long as viewModelScope. An update for another article, or
            // one that arrives before params hold an "articleId" entry, is dropped.
            ArticleModule.countUpdates().collect { (articleId, count) ->
                val currentArticleId = getStateFlow().value.params["articleId"]
                if (articleId == currentArticleId) {
                    uiState.update { state ->
                        state.copy(isRefreshed = false, count = count)
                    }
                }
            }
        }
    }

    /**
     * Only the loading and error fields and view change here, so the detail, params, articleList
     * and images from an earlier success stay in the state.
     */
    private fun handleError(e: Throwable) {
        e.printStackTrace()
        uiState.update {
            it.copy(
                isLoading = false,
                isError = true,
                errorMessage = ErrorMapper.map(e),
                isRefreshed = false,
                view = null
            )
        }
    }

    /**
     * All the loaded fields are replaced in one update. A section that SectionParser cannot parse
     * becomes an empty map, so articleList keeps the size and order of sections: for three
     * sections with an unparseable second one, the list is [a, {}, c].
     */
    private fun applyArticleDetail(
        detail: ArticleDetail,
        params: Map<String, Any>,
        sections: List<Map<String, Any>>,
        view: View?,
        isRefresh: Boolean,
        images: List<Image>,
    ) {
        uiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                isError = false,
                errorMessage = null,
                isRefreshed = isRefresh,
                detail = detail,
                params = params,
                articleList = sections.map { section ->
                    SectionParser.parse(section) ?: emptyMap()
                },
                view = view,
                images = images,
            )
        }
        // Only refresh loads clear isPageLoading here, as a second update. A collector can
        // therefore briefly see isRefreshed true while isPageLoading is still true.
        if (isRefresh) {
            uiState.update { currentState ->
                currentState.copy(
                    isPageLoading = false,
                )
            }
        }

    }

    fun updateScrollState(scrollState: ScrollState) {
        uiState.update { currentState ->
            currentState.copy(scrollState = scrollState)
        }
    }

    fun setLoading(isPageLoading: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isPageLoading = isPageLoading)
        }
    }

    /**
     * A null argument leaves its field untouched, and each non-null flag is written in its own
     * update.
     */
    fun updateFlags(isFeature: Boolean?, isRefreshing: Boolean?) {
        isRefreshing?.let {
            uiState.update { currentState ->
                currentState.copy(isRefreshing = isRefreshing)
            }
        }
        isFeature?.let {
            uiState.update { currentState ->
                currentState.copy(isFeature = isFeature)
            }
        }

    }

    /**
     * Writes the login status and user name; no error field is changed.
     */
    fun setErrorMessage(isUserLoggedIn: Boolean, userName: String?) {
        uiState.update { currentState ->
            currentState.copy(isUserLoggedIn = isUserLoggedIn, userName = userName)
        }
    }

    fun getStateFlow(): StateFlow<ArticleUiState> = uiState

    /**
     * Each call starts a new collection in viewModelScope and does not cancel earlier ones, so
     * overlapping calls can each write results into the state.
     */
    fun loadArticleDetailData(articleId: String, isRefresh: Boolean) {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true, isRefreshed = false) }
            // With retry(2), after a third IOException, or on the first exception of any other
            // type, the flow ends in catch and handleError marks the error state.
            articleDetailUseCase.loadArticleDetail(articleId, accessCategoriesEnabled)
                .flowOn(Dispatchers.IO)
                // Retry up to twice on network errors
                .retry(2) { it is IOException }
                .catch { handleError(it) }
                .onEach { result ->
                    applyArticleDetail(
                        result.detail,
                        result.params,
                        result.sections,
                        result.view,
                        isRefresh,
                        result.images
                    )
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Works like loadArticleDetailData but without retries. isForceRefresh goes only to the use
     * case, and isRefresh goes only to applyArticleDetail.
     */
    fun fetchArticleDetail(
        articleId: String,
        isForceRefresh: Boolean,
        isRefresh: Boolean,
    ) {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true, isRefreshed = false) }

            articleDetailUseCase.fetchArticleDetail(
                articleId,
                isForceRefresh,
                accessCategoriesEnabled,
            )
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onEach { result ->
                    applyArticleDetail(
                        result.detail,
                        result.params,
                        result.sections,
                        result.view,
                        isRefresh,
                        result.images
                    )
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Failures are only printed and leave the comments as they were. Nothing clears the list, so
     * requesting the same page twice appends its items twice.
     */
    fun loadComments(articleId: String, page: Int, sort: String?) {
        viewModelScope.launch {
            articleDetailUseCase.loadComments(articleId, page, sort)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    e.printStackTrace()
                }
                .onEach { dto ->
                    uiState.update { currentState ->
                        // Append the new page to the comments already loaded
                        val updatedItems =
                            (currentState.comments?.items ?: emptyList()) + dto.items
                        // total, cursor and hasMore come from the latest page alone, while items
                        // accumulate: 20 loaded plus a page of 10 gives 30 items.
                        currentState.copy(
                            comments =
                                CommentsState(
                                    total = dto.total,
                                    cursor = dto.cursor,
                                    hasMore = dto.hasMore,
                                    items = updatedItems
                                )
                        )
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Emitted results are ignored and the state is not touched; a failure is only printed.
     */
    fun postComment(articleId: String, text: String) {
        viewModelScope.launch {
            articleDetailUseCase.postComment(articleId, text)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    e.printStackTrace()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Like postComment, this never updates the state, and errors are only printed.
     */
    fun reportComment(commentId: String, revisionId: String) {
        viewModelScope.launch {
            articleDetailUseCase.reportComment(commentId, revisionId)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    e.printStackTrace()
                }
                .launchIn(viewModelScope)
        }
    }
}
