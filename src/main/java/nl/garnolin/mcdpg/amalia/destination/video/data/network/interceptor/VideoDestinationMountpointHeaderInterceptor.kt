/*
 * Appends a mountpoint header to every request that goes through the OkHttp chain. The header
 * value is read once from the data module when the interceptor is constructed.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network.interceptor

import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataModule
import okhttp3.Interceptor
import okhttp3.Response

public class VideoDestinationMountpointHeaderInterceptor(
    videoDestinationDataModule: AmaliaVideoDestinationDataModule
) : Interceptor {

    companion object {
        private const val HEADER_MOUNTPOINT = "x-mychannels-mountpoint"
    }

    private val mountpoint = videoDestinationDataModule.mountpoint

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().build()
        // Headers.Builder.add appends rather than replaces, so a request that already carries this
        // header will be sent with both values.
        val headers = request.headers.newBuilder()
            .add(HEADER_MOUNTPOINT, mountpoint)
            .build()
        val newRequest = request.newBuilder().url(url).headers(headers).build()
        return chain.proceed(newRequest)
    }
}
