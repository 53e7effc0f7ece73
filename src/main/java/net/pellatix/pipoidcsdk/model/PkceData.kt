/*
 * Each instance makes its own random verifier, and the challenge is derived from it once, at
 * construction.
 */
package net.pellatix.pipoidcsdk.model

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * A PKCE pair: a random verifier and its S256 challenge.
 */
data class PkceData(
    val verifier: String = Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, FLAGS),
) {
    // 32 random bytes encode to a 43-character verifier. The 32-byte SHA-256 digest likewise
    // encodes to 43 characters in URL-safe, unpadded, unwrapped Base64.
    val challenge: String = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()), FLAGS)

    private companion object {
        const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    }
}
