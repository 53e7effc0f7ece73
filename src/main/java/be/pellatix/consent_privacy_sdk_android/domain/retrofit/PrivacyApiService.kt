/*
 * Retrofit interface with two GET endpoints relative to the client's base URL, each returning a
 * Call of ConsentPrivacyModel. With app "x" and lang "FR", the language variant requests
 * privacy/x/FR and the other requests privacy/x.
 */
package be.pellatix.consent_privacy_sdk_android.domain.retrofit

import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PrivacyApiService {
    @GET("privacy/{app}/{lang}")
    fun getPrivacyObjectByLanguage(@Path("app") app: String, @Path("lang") lang: String): Call<ConsentPrivacyModel>

    @GET("privacy/{app}")
    fun getPrivacyObject(@Path("app") app: String): Call<ConsentPrivacyModel>
}
