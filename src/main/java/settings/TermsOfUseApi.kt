/*
 * Declares a suspending Retrofit call that fetches the terms of use as TermOfUse.
 */
package settings

import com.pritefen.settings.TermOfUse
import retrofit2.http.GET

interface TermsOfUseApi {
    @GET("terms-and-conditions/")
    suspend fun fetchTermsOfUse(): TermOfUse
}
