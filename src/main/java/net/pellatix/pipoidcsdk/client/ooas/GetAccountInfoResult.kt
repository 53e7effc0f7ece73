/*
 * Result of fetching account info: the userinfo, or a message with an optional cause.
 */
package net.pellatix.pipoidcsdk.client.ooas

import net.pellatix.pipoidcsdk.model.Userinfo

sealed class GetAccountInfoResult {
    data class Success(val userinfo: Userinfo) : GetAccountInfoResult()
    data class Failure(val message: String, val exception: Exception?) : GetAccountInfoResult()
}
