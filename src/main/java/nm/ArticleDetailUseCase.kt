package nm

import android.content.Context
import com.dallania.module.network.model.ArticleDetail
import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.SectionRepository

/** Loads an article from the content back end (GET articles/{id} on the base URL of [SectionRepository]). */
class ArticleDetailUseCase(private val context: Context) {
    fun loadArticleDetail(articleId: String): Flow<ArticleDetail> = flow {
        emit(Gson().fromJson(URL(SectionRepository(context).baseUrl() + "articles/" + articleId).readText(), ArticleDetail::class.java))
    }
}
