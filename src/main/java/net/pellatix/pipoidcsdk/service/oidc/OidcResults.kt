/*
 * Result types of the OIDC service's flows, one sealed hierarchy per flow, so callers can match
 * every case. Successes carry the access token, an optional ID token and the user. Failures carry
 * a message, a cause, or both.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable
import net.pellatix.pipoidcsdk.model.Userinfo

sealed class AccessTokenState {
    /**
     * The userinfo is whatever storage held, and it may be null.
     */
    data class Valid(val lastKnownUserinfo: Userinfo?) : AccessTokenState()
    /**
     * expiredSince is the stored expiry time, in epoch milliseconds.
     */
    data class Expired(val expiredSince: Long, val lastKnowUserinfo: Userinfo?) : AccessTokenState()
    object NoAccessToken : AccessTokenState()
}

sealed class CodeExchangeResult {
    data class Success(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo) : CodeExchangeResult()
    sealed class Failure : CodeExchangeResult() {
        data class NetworkFailure(val exception: Exception) : Failure()
        data class UnknownException(val message: String, val exception: Exception?) : Failure()
    }
}

sealed class LogoutResult {
    object Success : LogoutResult()
    object CanceledByUser : LogoutResult()
    data class Failure(val message: String, val exception: Exception?) : LogoutResult()
}

sealed class NonInteractiveLoginResult {
    data class Success(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo) : NonInteractiveLoginResult()
    sealed class Failure(val message: String, val exception: Exception?) : NonInteractiveLoginResult() {
        class LoginRequired : Failure("login_required", null)
        class NetworkFailure(exception: Exception) : Failure("Network connection failure", exception)
        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}

sealed class RefreshResult {
    data class Success(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo) : RefreshResult()
    /**
     * Returned without any network call while the refresh backoff is blocking.
     */
    object BackoffActive : RefreshResult()
    data class Failure(val message: String, val exception: Exception?) : RefreshResult()
}

/**
 * Serializable, so it can go into an Intent or Bundle. CanceledByUser and StartNewLogin are single
 * objects.
 */
sealed class SsoLoginResult : Serializable {
    data class Success(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo) : SsoLoginResult()
    object CanceledByUser : SsoLoginResult()
    object StartNewLogin : SsoLoginResult()
    data class Failure(val message: String) : SsoLoginResult()
}

sealed class StartDeviceLoginResult {
    /**
     * interval and expiresIn are in seconds; the service fills in 5 and 600 when the server leaves
     * them out.
     */
    data class Success(
        val deviceCode: String,
        val userCode: String,
        val verificationUri: String,
        val interval: Int,
        val expiresIn: Int,
    ) : StartDeviceLoginResult()
    sealed class Failure(val message: String, val exception: Exception?) : StartDeviceLoginResult() {
        class NetworkFailure(exception: Exception) : Failure("Network connection failure", exception)
        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}
