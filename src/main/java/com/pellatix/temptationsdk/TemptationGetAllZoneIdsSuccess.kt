/*
 * Hands the ids from a successful all-zone-ids request to the GetIdsDelegate, wrapped in an
 * IdsResponse.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.domain.GetIdsDelegate

internal fun handleGetAllZoneIdsSuccess(
        result: Result<*>,
        delegate: GetIdsDelegate
) {
    // The result must be a Success whose data is an IdsResponseRaw, or these casts throw.
    val success = result as Success
    val response = success.data as IdsResponseRaw
    delegate.success(IdsResponse(response.ids))
}
