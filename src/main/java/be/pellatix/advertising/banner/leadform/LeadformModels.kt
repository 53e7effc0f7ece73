package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** What a lead form sends: the ad's output block, the filled-in fields and the auction. */
@Serializable
data class Submission(val output: JsonElement, val formData: JsonElement?, val auctionId: String?)

/** Extra data of a creative, such as the advertiser's name and privacy policy. */
@Serializable
data class CreativeEnrichmentModel(
    val advertiserName: String? = null,
    val privacyPolicyUrl: String? = null,
    val fields: Map<String, String> = emptyMap(),
)

enum class InputType { EMAIL, PHONE, NAME, AGE, TEXT }
