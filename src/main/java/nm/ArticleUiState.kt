package nm

import android.view.View
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image
import hs.ErrorType

/** Where the reader left an article's body: the first block in view and how far it is scrolled. */
data class ScrollState(val index: Int = 0, val offset: Int = 0)

/** The comments read so far: the items of every page loaded, and the latest page's total, cursor and whether more follow. */
data class CommentsState(val total: Int = 0, val cursor: String? = null, val hasMore: Boolean = false, val items: List<Comment> = emptyList())

/** What the article page shows. */
data class ArticleUiState(
    val isUserLoggedIn: Boolean = false,
    val userName: String? = null,
    val isLoading: Boolean = false,
    val isPageLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isRefreshed: Boolean = false,
    val isFeature: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: ErrorType? = null,
    val detail: ArticleDetail? = null,
    val params: Map<String, Any> = emptyMap(),
    val articleList: List<Map<String, Any>> = emptyList(),
    val view: View? = null,
    val images: List<Image> = emptyList(),
    val scrollState: ScrollState = ScrollState(),
    val comments: CommentsState? = null,
    val count: Int = 0,
)
