/*
 * OkHttp interceptor that adds an X-Ray trace header to each outgoing request. The header's Root
 * value is a new trace ID made for every request.
 */
package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.network.util.xray.XRayTraceIdFactory
import okhttp3.Interceptor
import okhttp3.Response

public class XRayHeaderInterceptor(
    private val xRayTraceIdFactory: XRayTraceIdFactory
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val headersBuilder = request.headers.newBuilder()

        // add keeps any existing header with this name, so a request that already carries one is
        // sent with both.
        headersBuilder.add(
            name = "X-Amzn-Trace-Id",
            value = "Root=" + xRayTraceIdFactory.create()
        )

        val newRequest = request.newBuilder().headers(headersBuilder.build()).build()

        return chain.proceed(request = newRequest)
    }
}
