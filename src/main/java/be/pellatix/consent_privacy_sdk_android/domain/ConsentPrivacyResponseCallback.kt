/*
 * Receives the fetched HTML with a Context on success, or the exception on failure.
 */
package be.pellatix.consent_privacy_sdk_android.domain

import android.content.Context

interface ConsentPrivacyResponseCallback {
    fun onRetrievalSuccesful(html: String, context: Context)
    fun onRetrievalFailed(exception: Exception)
}
