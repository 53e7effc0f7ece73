/*
 * Sealed result of a privacy fetch: either the parsed model or one of three error cases, so a when
 * over it can be exhaustive.
 */
package be.pellatix.consent_privacy_sdk_android.domain

import java.util.concurrent.TimeoutException

sealed class ConsentPrivacyResponse {
    data class HtmlObject(val consentPrivacyModel: ConsentPrivacyModel) : ConsentPrivacyResponse()
    data class NetworkError(val throwable: Throwable) : ConsentPrivacyResponse()
    data class TimeOutError(val timeoutException: TimeoutException) : ConsentPrivacyResponse()
    data class GeneralException(val exception: Exception) : ConsentPrivacyResponse()
}
