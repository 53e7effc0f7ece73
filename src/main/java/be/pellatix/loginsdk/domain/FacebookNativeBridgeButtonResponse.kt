/*
 * A data class that wraps one login URL string.
 */
package be.pellatix.loginsdk.domain

data class FacebookNativeBridgeButtonResponse(val loginURL: String)
