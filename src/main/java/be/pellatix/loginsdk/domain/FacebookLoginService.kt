/*
 * Retrofit declaration of the backend endpoint that exchanges a token.
 */
package be.pellatix.loginsdk.domain

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FacebookLoginService {

    /**
     * All three values, including the token, travel as URL query parameters; returning Deferred
     * needs the coroutine call adapter.
     */
    @GET("inloggen/social/native")
    fun getFacebookLoginCookies(@Query("accessToken") accessToken: String,
                                @Query("redirectUri") callbackUrl: String,
                                @Query("flow") flow: String
    ): Deferred<Response<FacebookLoginResponse>>
}
