/*
 * A usable session's tokens with a possibly unknown user, no session at all, or a failure with a
 * message and an optional cause.
 */
package net.pellatix.pipoidcsdk.model

sealed class ValidSessionResult {
    data class Success(val accessToken: String, val userinfoToken: String?, val userinfo: Userinfo?) : ValidSessionResult()
    object NoSession : ValidSessionResult()
    data class Failure(val message: String, val exception: Exception?) : ValidSessionResult()
}
