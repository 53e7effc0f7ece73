package nm

import android.content.Context
import android.view.View
import com.dallania.module.network.model.ArticleDetail
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pritefen.article.imagegallery.Image
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.SectionRepository

/** What the article page shows of an article: the article, its page params, the sections it is in, its paywall view (null: the content back end sends no paid articles) and its pictures. */
data class ArticleDetailResult(
    val detail: ArticleDetail,
    val params: Map<String, Any>,
    val sections: List<Map<String, Any>>,
    val view: View?,
    val images: List<Image>,
)

/** A reader's comment on an article. */
data class Comment(val id: String, val revisionId: String, val text: String)

/** One page of an article's comments. */
data class CommentsPage(val items: List<Comment> = emptyList(), val total: Int = 0, val cursor: String? = null, val hasMore: Boolean = false)

/**
 * Loads an article and its comments from the content back end (articles/{id} on the base URL of [SectionRepository]);
 * an article that JavaScript opened comes as its URL, which is loaded as it is. Articles read before are kept, until a
 * forced refresh reads them again.
 */
class ArticleDetailUseCase(private val context: Context) {
    private val gson = Gson()

    private fun url(articleId: String): String =
        if (articleId.startsWith("http")) articleId else SectionRepository(context).baseUrl() + "articles/" + articleId

    fun loadArticleDetail(articleId: String, accessCategoriesEnabled: Boolean): Flow<ArticleDetailResult> =
        fetchArticleDetail(articleId, false, accessCategoriesEnabled)

    fun fetchArticleDetail(articleId: String, isForceRefresh: Boolean, accessCategoriesEnabled: Boolean): Flow<ArticleDetailResult> = flow {
        val url = url(articleId)
        val json = cache[url].takeUnless { isForceRefresh } ?: URL(url).readText().also { cache[url] = it }
        val detail = gson.fromJson(json, ArticleDetail::class.java)
        val sections: List<Map<String, Any>> = gson.fromJson(json, JsonObject::class.java).get("sections")
            ?.let { gson.fromJson<List<Map<String, Any>>>(it, object : TypeToken<List<Map<String, Any>>>() {}.type) } ?: emptyList()
        val params = mapOf("articleId" to detail.id.orEmpty(), "url" to url, "accessCategoriesEnabled" to accessCategoriesEnabled)
        emit(ArticleDetailResult(detail, params, sections, null, listOfNotNull(detail.picture?.let { p -> p.url?.let { Image(it, p.caption) } })))
    }

    /** Page [page] (from 0) of the article's comments, newest first unless [sort] is "oldest". */
    fun loadComments(articleId: String, page: Int, sort: String?): Flow<CommentsPage> = flow {
        val query = "?page=$page" + sort?.let { "&sort=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        emit(gson.fromJson(URL(url(articleId) + "/comments" + query).readText(), CommentsPage::class.java))
    }

    fun postComment(articleId: String, text: String): Flow<Comment> = flow {
        emit(gson.fromJson(post(url(articleId) + "/comments", text), Comment::class.java))
    }

    /** Reports a comment's revision to the editors; a reported comment is no longer listed. */
    fun reportComment(commentId: String, revisionId: String): Flow<Unit> = flow {
        post(SectionRepository(context).baseUrl() + "comments/" + commentId + "/report", revisionId)
        emit(Unit)
    }

    private fun post(url: String, body: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        if (responseCode >= 400) throw java.io.IOException("HTTP $responseCode")
        inputStream.bufferedReader().readText()
    }

    private companion object {
        val cache = ConcurrentHashMap<String, String>()
    }
}
