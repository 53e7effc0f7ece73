/*
 * Hands the ids from a successful zone-template-ids request to the GetIdsDelegate, wrapped in an
 * IdsResponse.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.domain.GetIdsDelegate

internal fun handleGetZoneTemplateIdsSuccess(
        result: Result<*>,
        delegate: GetIdsDelegate
) {
    val success = result as Success
    val response = success.data as IdsResponseRaw
    // The value mapToResult returns is not used; the delegate gets ids read straight from the raw
    // response.
    response.mapToResult()
    delegate.success(IdsResponse(response.ids))
}
