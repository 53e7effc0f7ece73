package net.pellatix.pipoidcsdk.service

import android.util.Base64
import org.json.JSONObject

/**
 * Reads claims from the payload of a JWT; the signature is the server's business.
 */
internal class JwtTokenParser {
    fun getSessionIdFromToken(token: String): String = claims(token).optString("sid")

    fun getExpiry(token: String): Long = claims(token).optLong("exp") * 1000

    private fun claims(token: String): JSONObject {
        val payload = token.split(".").getOrNull(1) ?: return JSONObject()
        return JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
    }
}
