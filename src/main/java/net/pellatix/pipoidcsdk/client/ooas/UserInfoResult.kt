/*
 * Outcome of a user info request: Success holds a Userinfo, while each Failure subclass pairs a
 * fixed OidcErrorCode with a message and an optional cause.
 */
package net.pellatix.pipoidcsdk.client.ooas

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

sealed class UserInfoResult {

    class Success(val userInfo: Userinfo): UserInfoResult()

    sealed class Failure(val errorCode: OidcErrorCode,
                         val message: String,
                         val exception: Exception?): UserInfoResult() {

        /**
         * Always reports NO_NETWORK with a fixed message, and its cause is required.
         */
        class NetworkFailure(exception: Exception): Failure(
                OidcErrorCode.NO_NETWORK,
                "Network connection failure",
                exception)

        class UnknownException(message: String, exception: Exception?): Failure(
                OidcErrorCode.UNKNOWN_ERROR,
                message,
                exception
        )
    }
}
