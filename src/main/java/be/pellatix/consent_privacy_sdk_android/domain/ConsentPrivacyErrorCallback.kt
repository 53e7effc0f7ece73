/*
 * Declares the error hooks a host implements, one for each kind of failure: timeout, network,
 * invalid data, failed load and uninitialized view.
 */
package be.pellatix.consent_privacy_sdk_android.domain

import java.util.concurrent.TimeoutException

interface ConsentPrivacyErrorCallback {
    fun onTimeOutError(timeoutException: TimeoutException)
    fun onNetworkError(throwable: Throwable)
    fun onInvalidPrivacyDataObject(message: String)
    fun onFailedToLoadPrivacyDataError(exception: Exception)
    fun onViewNotInitializedError(message: String)
}
