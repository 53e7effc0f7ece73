/*
 * Outcomes sent to the host's ResponseListener, split into Info and Error so that a when over
 * either is exhaustive.
 */
package be.pellatix.tracking.base.model

/**
 * What the tracking SDK reports back to the host app.
 */
sealed class TrackingResponse {
    sealed class Info : TrackingResponse() {
        data class SdkIsInitialised(val config: String) : Info()
        object ConsentUpdated : Info()
        data class EventSent(val collectorUrl: String) : Info()
        /**
         * Reported when consent blocks tracking.
         */
        object EventNotAllowed : Info()
    }

    sealed class Error : TrackingResponse() {
        data class ConfigUnreadable(val message: String?) : Error()
        /**
         * message is null when the exception had none.
         */
        data class EventNotSent(val collectorUrl: String, val message: String?) : Error()
    }
}
