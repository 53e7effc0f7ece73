/*
 * Codes naming why an OIDC call failed.
 */
package net.pellatix.pipoidcsdk.client.oidc

enum class OidcErrorCode {
    INVALID_CLIENT_ID, UNKNOWN_ERROR, NO_NETWORK, LOGIN_REQUIRED, INVALID_GRANT
}
