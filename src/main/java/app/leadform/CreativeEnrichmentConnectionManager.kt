package app.leadform

import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentModel
import http.HttpClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger

internal class CreativeEnrichmentConnectionManager(
    private val jsonInstance: Json = JsonConfig.json,
    private val httpClient: HttpClient = HttpClient.default(),
    private val baseUrl: String = "https://cdn.example",
) {

    companion object {
        fun createDefault(): CreativeEnrichmentConnectionManager {
            return CreativeEnrichmentConnectionManager()
        }
    }

    /**
     * Fetches the creative enrichment for a given [creativeId]
     * @param [creativeId] the creativeId you want to fetch the enrichment for
     * @return the parsed creative enrichment data, or null if it could not be fetched or parsed
     */
    suspend fun fetch(
        creativeId: String?
    ): CreativeEnrichmentModel? {

        // don't fetch if the creativeId is empty
        if (creativeId.isNullOrEmpty()) {
            // Null and empty ids both return null without any network call.
            Logger.warning("creativeId was null or empty")
            return null
        }

        // Only these three exception types become null. Others, coroutine cancellation included,
        // propagate to the caller.
        return try {
            // The id is inserted into the path as given, e.g. "abc" gives
            // ".../creative-enrichments/abc.json".
            val url = "$baseUrl/creative-enrichments/${creativeId}.json"

            val response = httpClient.get(
                host = url,
                timeout = 5000L
            )
            parseResponse(
                response
            )

        } catch (error: ResponseException) {
            Logger.error("response exception: $error", error)
            null
        } catch (error: RequestException) {
            Logger.error("request exception: $error", error)
            null
        } catch (error: SerializationException) {
            Logger.error("Serialization exception: $error", error)
            null
        }
    }

    private fun parseResponse(response: String?): CreativeEnrichmentModel? {
        // A null response body yields null instead of a parse error.
        return response?.let {
            jsonInstance.decodeFromString<CreativeEnrichmentModel>(it)
        }
    }

}
