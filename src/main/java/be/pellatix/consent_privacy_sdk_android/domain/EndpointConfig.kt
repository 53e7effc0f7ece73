/*
 * Holds the endpoint path, the API key and an optional language; a null language makes the
 * repository call getPrivacyObject.
 */
package be.pellatix.consent_privacy_sdk_android.domain

data class EndpointConfig(
    val clientEndpoint: String,
    val xApiKey: String,
    val language: String? = null
)
