package recommendation

import com.google.gson.Gson
import com.zenvafen.core.model.data.ArticleItem
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** A request for an article's personalised recommendations: the content back end's URL for them. */
data class RecommendationRequest(val url: String)

/** The content back end's answer: the recommended articles as teasers. */
data class RecommendationResponse(val recommendations: List<ArticleItem>? = null)

/** Fetches recommendations from the content back end on [dispatcher]. */
class RecommendationRepository(private val dispatcher: CoroutineDispatcher) {
    fun fetch(request: RecommendationRequest): Flow<RecommendationResponse> = flow {
        emit(Gson().fromJson(URL(request.url).readText(), RecommendationResponse::class.java))
    }.flowOn(dispatcher)
}
