/*
 * Exception for unclassified OIDC failures; its error code defaults to UNKNOWN_ERROR.
 */
package net.pellatix.pipoidcsdk.client.oidc

data class UnknownOidcException(override val message: String, val errorCode: OidcErrorCode = OidcErrorCode.UNKNOWN_ERROR) : Exception(message)
