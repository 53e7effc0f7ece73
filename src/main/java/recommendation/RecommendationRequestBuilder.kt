/*
 * Builds the recommendation URL inside a flow, so the base URL is read from preferences on the
 * given dispatcher. It makes no request itself.
 */
package recommendation

import android.content.Context
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.SectionRepository
import requestconfig.RequestConfig

/** Builds the request for an article's recommendations (GET recommendations/{id}?limit=&segment= on the content back end). */
class RecommendationRequestBuilder(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val config: RequestConfig,
) {
    fun build(articleId: String, userSegment: String?): Flow<RecommendationRequest> = flow {
        // A null segment adds nothing; a segment "a b" becomes "&segment=a+b".
        val segment = userSegment?.let { "&segment=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        // articleId goes into the URL as given. The limit comes from config and is 6 with
        // RequestConfig.DEFAULT.
        emit(RecommendationRequest(SectionRepository(context).baseUrl() + "recommendations/" + articleId + "?limit=" + config.limit + segment))
    }.flowOn(dispatcher)
}
