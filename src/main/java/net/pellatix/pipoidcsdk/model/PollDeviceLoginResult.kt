/*
 * Outcome of polling for a device login: tokens and user on success, or a failure for denial,
 * expiry, network trouble or any other error.
 */
package net.pellatix.pipoidcsdk.model

sealed class PollDeviceLoginResult {
    data class Success(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo) : PollDeviceLoginResult()

    /**
     * AccessDenied and ExpiredToken carry fixed messages and no cause.
     */
    sealed class Failure(val message: String, val exception: Exception?) : PollDeviceLoginResult() {
        class AccessDenied : Failure("The user denied the device login", null)
        class ExpiredToken : Failure("The device code expired", null)
        class NetworkFailure(exception: Exception) : Failure("Network connection failure", exception)
        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}
