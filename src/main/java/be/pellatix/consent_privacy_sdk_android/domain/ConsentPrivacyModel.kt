package be.pellatix.consent_privacy_sdk_android.domain

//This data class holds the HTML text from the Response Object of the Privacy Endpoint,
// and use it in the SDK. This allows us to hide unnecessary data and only take the required binding.
data class ConsentPrivacyModel(
    val htmlText: String?
)
