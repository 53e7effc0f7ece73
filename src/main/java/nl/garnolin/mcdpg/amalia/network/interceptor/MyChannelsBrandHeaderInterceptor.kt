/*
 * Adds the brand from the SDK settings as a header to each OkHttp request before passing it down
 * the chain.
 */
package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the MyChannels back end which brand asks.
 */
class MyChannelsBrandHeaderInterceptor(private val sdkSettings: AmaliaSdkSettings) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a brand header already on the request stays next to this one.
        val request = chain.request().newBuilder().addHeader(HEADER_BRAND, sdkSettings.brand).build()
        return chain.proceed(request)
    }

    private companion object {
        const val HEADER_BRAND = "x-mychannels-brand"
    }
}
