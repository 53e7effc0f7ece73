/*
 * Fetches a privacy document from a remote service and reports the outcome to a caller-supplied
 * callback as a ConsentPrivacyResponse. Each call to getConsentPrivacyObject builds its own OkHttp
 * client, which adds the API key from EndpointConfig to every request. It also builds its own
 * Retrofit instance, which uses Gson to parse the reply into a ConsentPrivacyModel. The request is
 * enqueued asynchronously, and its result is posted to the main looper, so the callback runs on
 * the Android main thread.
 */
package be.pellatix.consent_privacy_sdk_android.data

import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyModel
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyResponse
import be.pellatix.consent_privacy_sdk_android.domain.EndpointConfig
import be.pellatix.consent_privacy_sdk_android.domain.retrofit.PrivacyApiService
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class ConsentPrivacyRepository {
    /**
     * The base URL comes from the privacy.service.url system property, with a built-in default;
     * Retrofit requires a base URL to end with a slash.
     */
    private val API_PRIVACY_SERVICE = System.getProperty("privacy.service.url", "https://privacy-service.api.example/")

    fun getConsentPrivacyObject(
        endpointConfig: EndpointConfig,
        callback: (ConsentPrivacyResponse) -> Unit
    ) {

        // 30000 ms gives each of connect, read and write its own 30-second limit.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->

                val original = chain.request()

                // header() replaces any x-api-key already on the request instead of adding a
                // second one.
                val requestBuilder = original.newBuilder()
                    .header("x-api-key", endpointConfig.xApiKey)

                val request = requestBuilder.build()
                chain.proceed(request)
            }
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .build()

        // callbackExecutor posts both Retrofit callbacks to the main looper, so callback may
        // update views directly.
        val retrofit = Retrofit.Builder()
            .baseUrl(API_PRIVACY_SERVICE)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()

            try {
                // For example, a language of "fr" calls getPrivacyObjectByLanguage with it, while
                // null calls getPrivacyObject with only clientEndpoint.
                val request = if (endpointConfig.language != null) {
                    retrofit.create(PrivacyApiService::class.java)
                        .getPrivacyObjectByLanguage(endpointConfig.clientEndpoint, endpointConfig.language)
                } else {
                    retrofit.create(PrivacyApiService::class.java)
                        .getPrivacyObject(endpointConfig.clientEndpoint)
                }

                // enqueue returns at once; errors during the network exchange come back through
                // onFailure, not through the catch blocks below.
                request.enqueue(object : Callback<ConsentPrivacyModel?> {

                    override fun onResponse(
                        call: Call<ConsentPrivacyModel?>,
                        response: Response<ConsentPrivacyModel?>?
                    ) {

                        // Retrofit yields a null body for non-2xx replies, so HTTP errors also end
                        // as a NetworkError; a body whose htmlText is null still counts as
                        // success.
                        if (response?.body() != null) {
                            callback(ConsentPrivacyResponse.HtmlObject(response.body()!!))
                        } else {
                            callback(
                                ConsentPrivacyResponse.NetworkError(
                                    Throwable("Error occurred: Invalid ConsentPrivacyModel received: ${response?.body()}")
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<ConsentPrivacyModel?>, throwable: Throwable?) {

                        if (throwable != null) {
                            callback(ConsentPrivacyResponse.NetworkError(throwable))
                        } else {
                            callback(
                                ConsentPrivacyResponse.NetworkError(
                                    Throwable("Unknown Error occurred during getPrivacyObject()!")
                                )
                            )
                        }
                    }
                })
            } catch (exception: TimeoutException) {
                // Only exceptions thrown synchronously while creating or enqueuing the call reach
                // these handlers.
                callback(ConsentPrivacyResponse.TimeOutError(exception))
            } catch (exception: Exception) {
                callback(ConsentPrivacyResponse.GeneralException(exception))
            }
    }
}
