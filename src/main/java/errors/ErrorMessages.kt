/*
 * Supplies the user-facing texts for the consent library's errors, each through an interface
 * method with a default text. The companion's `messages` holds the implementation in use, which
 * starts as an anonymous object that keeps every default.
 */
package errors

/**
 * The texts the CMP exceptions report as their errorMessage.
 */
interface ErrorMessages {
    fun genericSdk(): String = "Something went wrong in the consent library"
    fun invalidEventPayload(): String = "The event payload is invalid"
    fun invalidLocalData(): String = "The locally stored consent data is invalid"
    fun invalidOnActionEventPayload(): String = "The action event payload is invalid"
    fun invalidRequest(): String = "The request is invalid"
    fun invalidResponseConsent(): String = "The consent response is invalid"
    fun invalidResponseNativeMessage(): String = "The native message response is invalid"
    fun invalidResponseWebMessage(): String = "The web message response is invalid"
    fun resourceNotFound(): String = "The requested resource was not found"
    fun unableToLoadJSReceiver(): String = "The JavaScript receiver could not be loaded"
    fun webView(): String = "The consent WebView failed"

    companion object {
        /**
         * Assigning an object that overrides only some of the methods changes those texts for any
         * code reading through this property, while the rest keep their defaults.
         */
        var messages: ErrorMessages = object : ErrorMessages {}
    }
}
