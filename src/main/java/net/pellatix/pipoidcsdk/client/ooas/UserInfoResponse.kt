/*
 * Moshi-mapped user info body whose only field is the required "email" string.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResponse(

        @Json(name = "email") val email: String

)
