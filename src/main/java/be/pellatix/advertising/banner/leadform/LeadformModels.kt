package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** What a lead form sends: the ad's output block, the filled-in fields and the auction. */
@Serializable
data class Submission(val output: JsonElement, val formData: JsonElement?, val auctionId: String?)

/** What a creative's lead form needs beside the ad: where its leads go and the output block sent with each. */
@Serializable
data class CreativeEnrichmentModel(
    val submissionUrl: String? = null,
    val output: JsonElement = JsonObject(emptyMap()),
)

enum class InputType { EMAIL, PHONE, NAME, AGE, TEXT }
