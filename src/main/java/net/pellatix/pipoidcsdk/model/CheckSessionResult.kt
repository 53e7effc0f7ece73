/*
 * Session state as a caller sees it: logged in, expired since a time with the last known user, or
 * logged out.
 */
package net.pellatix.pipoidcsdk.model

sealed class CheckSessionResult {
    data class LoggedIn(val userinfo: Userinfo?) : CheckSessionResult()
    data class Expired(val expiredSince: Long, val userinfo: Userinfo?) : CheckSessionResult()
    object LoggedOut : CheckSessionResult()
}
