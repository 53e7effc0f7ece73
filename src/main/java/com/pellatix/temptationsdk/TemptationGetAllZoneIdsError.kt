/*
 * Forwards a failed all-zone-ids request to the GetIdsDelegate, with the HttpException's error
 * type and its response turned into a string.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.domain.GetIdsDelegate

internal fun handleGetAllZoneIdsError(
        result: Result<*>,
        delegate: GetIdsDelegate
) {
    // The result must be a Failure holding an HttpException, or these casts throw.
    val failure = result as Failure
    val errorResponse = failure.error as HttpException
    delegate.error(
            sdkErrorType = errorResponse.sdkErrorType,
            response = errorResponse.response.toString()
    )
}
