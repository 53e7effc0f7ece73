/*
 * Function object that reports a paywall-processing exception to the ResolveDelegate as a
 * LIBRARY_ERROR, for use as an (Exception) -> Unit callback.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal class TemptationOnResolveSuccessError(
        private val resolveDelegate: ResolveDelegate
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        resolveDelegate.error(SdkErrorType.LIBRARY_ERROR, error)
    }
}
