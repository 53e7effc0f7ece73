package nm

import android.content.Context
import com.dallania.module.network.model.ArticleDetail
import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.SectionRepository

/**
 * Loads an article from the content back end (GET articles/{id} on the base URL of [SectionRepository]);
 * an article that JavaScript opened comes as its URL, which is loaded as it is.
 */
class ArticleDetailUseCase(private val context: Context) {
    fun loadArticleDetail(articleId: String): Flow<ArticleDetail> = flow {
        val url = if (articleId.startsWith("http")) articleId else SectionRepository(context).baseUrl() + "articles/" + articleId
        emit(Gson().fromJson(URL(url).readText(), ArticleDetail::class.java))
    }
}
