/*
 * Bundles the endpoint settings with a network-listener flag and a fallback privacy link.
 */
package be.pellatix.consent_privacy_sdk_android.domain

data class ConsentPrivacyApiConfig(
    val endpointConfig: EndpointConfig,
    val useSdkNetworkListener: Boolean = false,
    val clientPrivacyFallbackLink: String = "https://www.publisher.example/nl/privacy"
)
