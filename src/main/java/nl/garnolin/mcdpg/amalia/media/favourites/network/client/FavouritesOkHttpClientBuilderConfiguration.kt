package nl.garnolin.mcdpg.amalia.media.favourites.network.client

import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor

import okhttp3.OkHttpClient

/**
 * Used as an OkHttp builder callback; every call adds the interceptor again, so apply it once per
 * builder.
 */
internal class FavouritesOkHttpClientBuilderConfiguration(
    /**
     * An interceptor that adds a header to the request with the brand of the MyChannels account.
     */
    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor
) : ((okhttp3.OkHttpClient.Builder) -> Unit) {

    override fun invoke(builder: OkHttpClient.Builder) {
        // Add the interceptor that adds the MyChannels brand header to the request
        builder.addInterceptor(myChannelsBrandHeaderInterceptor)
    }
}
