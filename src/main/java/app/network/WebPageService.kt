/*
 * Retrofit endpoint that fetches the base URL's page as a raw String, sending two fixed headers.
 */
package app.network

import retrofit2.http.GET
import retrofit2.http.Headers

interface WebPageService {

    @Headers(
            "user-agent: Sample Reader",
            "brand: example.brand.news"
    )
    @GET(".")
    suspend fun fetchPage() : String
}
