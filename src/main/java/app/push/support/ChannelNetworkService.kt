/*
 * A Retrofit interface: categories are read with GET, subscriptions are replaced with PUT and the
 * token is sent with POST, each as a suspend call.
 */
package app.push.support

import com.pritefen.push.Categories
import com.pritefen.push.PushChannelsBody
import com.pritefen.push.PushTokenUpdateBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** The push back end: its categories, a device's subscriptions and its token. */
interface ChannelNetworkService {
    @GET("push/categories")
    suspend fun getCategories(): Categories

    /**
     * Returns Response<Unit>, so the caller reads success from the status alone, without a body.
     */
    @PUT("push/subscriptions")
    suspend fun updateSubscriptions(@Body body: PushChannelsBody): Response<Unit>

    @POST("push/token")
    suspend fun updateToken(@Body body: PushTokenUpdateBody): Response<Unit>
}
