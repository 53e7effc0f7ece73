/*
 * Names the error kinds the SDK counts; MetricsService keys its counters by them.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

/**
 * The errors the SDK counts.
 */
enum class ErrorMessage {
    REFRESHED_CONSENT_IS_INVALID_ERROR,
    TIMEOUT_LOADING_PRIVACY_GATE,
    FAILED_TO_SET_WEBVIEW_ORIENTATION,
    NO_WEBVIEW_INSTALLED,
    FAILED_TO_FETCH_CONSENT,
}
