package nl.garnolin.mcdpg.amalia.network.interceptor

import okhttp3.Interceptor

/**
 * Makes the interceptor that names the caller to the advertising (Target) back end by the API key
 * the app sets in the string resource mcdpg_network_advertising_api_key.
 */
class TargetApiKeyInterceptorFactory(private val apiKey: String) {

    fun create(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header(HEADER_API_KEY, apiKey).build())
    }

    private companion object {
        const val HEADER_API_KEY = "x-api-key"
    }
}
