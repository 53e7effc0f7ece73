/*
 * A serializable background video source that builds its playback URL by appending each param to
 * the base URL as a query parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import android.net.Uri

import kotlinx.serialization.Serializable

@Serializable
public data class BackgroundVideo(
    val baseUrl: String? = null,
    val params: Map<String, String> = emptyMap()
) {
    /**
     * Returns null when baseUrl is missing or when parsing or building throws; for example, base
     * "a/b" with params {q=1} yields "a/b?q=1".
     */
    fun buildUrl(): String? {
        val base = baseUrl ?: return null
        return try {
            val urlBuilder = Uri.parse(base).buildUpon()
            for ((key, value) in params) {
                urlBuilder.appendQueryParameter(key, value)
            }
            urlBuilder.build().toString()
        } catch (e: Exception) {
            null
        }
    }
}
