package temptation

import android.app.Application
import android.view.View
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.android.news.mobilehln.R
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The paywall that goes over a piece of content: its view and its position's name. */
data class TemptationView(val view: View?, val position: String)

/** Asks the paywall SDK which paywall, if any, a piece of content gets: one result, then the flow ends. */
class TemptationRepository {
    fun resolve(application: Application, contentType: ContentType, contentId: String): Flow<Result<ResolveResponse>> = callbackFlow {
        Temptation(application, SdkEndpoints.baseUrl(application, R.string.tms_base_url))
            .resolve(ResolveRequest(contentType, contentId), object : ResolveDelegate {
                override fun success(response: ResolveResponse) {
                    trySend(Result.success(response))
                    close()
                }

                override fun error(sdkErrorType: SdkErrorType, exception: Exception) {
                    trySend(Result.failure(exception))
                    close()
                }
            })
        awaitClose()
    }
}
