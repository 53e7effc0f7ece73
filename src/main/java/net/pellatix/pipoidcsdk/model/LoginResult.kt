/*
 * Result of a login: the tokens and the user, or one of several failures. Each failure has a fixed
 * or passed-in message and an optional cause.
 */
package net.pellatix.pipoidcsdk.model

sealed class LoginResult {
    data class Success(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo) : LoginResult()

    /**
     * Failure is sealed, so a when over its subclasses can be exhaustive. Subclasses with fixed
     * messages take no message argument.
     */
    sealed class Failure(val message: String, val exception: Exception?) : LoginResult() {
        class NetworkFailure(exception: Exception) : Failure("Network connection failure", exception)
        class TokenExchangeFailedException(message: String, exception: Exception?) : Failure(message, exception)
        /**
         * The message is the error string itself, with no cause.
         */
        class LoginRequired(error: String) : Failure(error, null)
        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
        class LoginCanceled : Failure("Login canceled by the user", null)
        class NoCustomTabOrWebViewException(exception: Exception) : Failure("No custom tab or WebView available", exception)
        class NoRegistrationAllowed : Failure("Registration is not allowed", null)
        class ExternalUrlException(exception: Exception) : Failure("Could not open the external url", exception)
        class NoInternet : Failure("No internet connection", null)
    }
}
