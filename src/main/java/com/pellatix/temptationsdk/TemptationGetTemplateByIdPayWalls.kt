/*
 * Routes the outcome of paywall processing for a template-by-id request to the ResolveDelegate. An
 * error is reported as LIBRARY_ERROR. On success, the paywall list is joined with the raw
 * templates response's reduced, tracking and auth fields in a ResolveResponse.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal fun handleGetTemplateByIdPayWalls(
        payWallsResults: Res<List<PayWall>, Exception>,
        resolveDelegate: ResolveDelegate,
        resolveResponse: TemplatesResponseRaw
) {
    // The raw response itself goes along as rawPayWalls, next to the parsed list. The values that
    // mapFailure and map return are not used.
    payWallsResults
            .mapFailure { error -> resolveDelegate.error(SdkErrorType.LIBRARY_ERROR, error) }
            .map { payWalls ->
                resolveDelegate.success(
                        ResolveResponse(
                                reduced = resolveResponse.reduced,
                                tracking = resolveResponse.tracking,
                                payWalls = payWalls,
                                rawPayWalls = resolveResponse,
                                auth = resolveResponse.auth
                        )
                )
            }
}
