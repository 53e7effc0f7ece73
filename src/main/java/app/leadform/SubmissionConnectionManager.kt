package app.leadform

import be.pellatix.advertising.banner.leadform.Submission
import encoding.JsonEncoder
import http.HttpClient
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class SubmissionConnectionManager(
    private val host: String,
    private val jsonInstance: Json = JsonConfig.json,
    private val httpClient: HttpClient = HttpClient.default(),
    private val output: JsonElement
) {
    companion object {}

    /**
     * Submits a json representation of the lead to the host
     *
     * @param [formData] the json representation of the form that is shown
     * @param [auctionId] a string representing the auctionId
     * @return false if an exception was thrown, otherwise true
     */
    suspend fun submit(
        formData: JsonElement?,
        auctionId: String?
    ): Boolean {
        // Coroutine cancellation is rethrown; any other Exception is reported as false.
        return try {
            // output goes with every submission. formData and auctionId may be null.
            val submission =
                Submission(output, formData, auctionId)

            val jsonBody = JsonEncoder.encode(
                submission,
                jsonInstance
            )

            // Success means post returned without throwing. The response content is not inspected.
            httpClient.post(
                host = host,
                body = jsonBody,
                contentType = "application/json",
                timeout = 5000L
            )

            true

        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            false
        }
    }

}
