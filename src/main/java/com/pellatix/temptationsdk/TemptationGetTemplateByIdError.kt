/*
 * Reports a failed template-by-id request to the ResolveDelegate, always as SERVICE_ERROR and with
 * the HttpException itself, whatever error type the exception carries.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal fun handleGetTemplateByIdError(
        result: Result<*>,
        delegate: ResolveDelegate
) {
    // Only a Failure wrapping an HttpException is accepted; any other result makes these casts
    // throw.
    val failure = result as Failure
    val errorResponse = failure.error as HttpException
    delegate.error(
            sdkErrorType = SdkErrorType.SERVICE_ERROR,
        errorResponse
    )
}
