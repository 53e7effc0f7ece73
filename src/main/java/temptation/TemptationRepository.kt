package temptation

import android.app.Application
import android.view.View
import be.pellatix.android.news.mobilehln.R
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate
import en.AuthHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A paywall to show over the content: its view and where it goes. */
data class TemptationView(val view: View?, val position: String)

/** Asks the paywall SDK which paywall a piece of content gets (base URL: setting "tms_base_url", else R.string.tms_base_url). */
class TemptationRepository {
    fun resolve(application: Application, contentType: ContentType, contentId: String): Flow<Result<ResolveResponse>> = callbackFlow {
        val baseUrl = application.getSharedPreferences("app_settings", 0).getString("tms_base_url", null)
            ?: application.getString(R.string.tms_base_url)
        Temptation(application, baseUrl).resolve(ResolveRequest(contentType, contentId, AuthHolder.getUserInfo()?.sub), object : ResolveDelegate {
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
