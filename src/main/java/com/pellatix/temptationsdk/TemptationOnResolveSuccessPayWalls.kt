/*
 * Function object run with the processed paywall list. It builds a ResolveResponse from that list
 * and the raw templates response's reduced, tracking and auth fields, then hands it to the
 * ResolveDelegate. After that, it has Temptation send tracking events for each paywall.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal class TemptationOnResolveSuccessPayWalls(
        private val resolveResponse: TemplatesResponseRaw,
        private val resolveDelegate: ResolveDelegate,
        private val temptation: Temptation
) : (List<PayWall>) -> Unit {
    override fun invoke(payWalls: List<PayWall>) {
        ResolveResponse(
                reduced = resolveResponse.reduced,
                tracking = resolveResponse.tracking,
                payWalls = payWalls,
                rawPayWalls = resolveResponse,
                auth = resolveResponse.auth
        ).let { responseToDelegate ->
            resolveDelegate.success(responseToDelegate)
            // Tracking starts only after the delegate's success call returns, with one
            // sendTrackingEvents call per paywall; an empty list sends none.
            responseToDelegate.payWalls.forEach { payWall ->
                temptation.sendTrackingEvents(payWall)
            }
        }
    }
}
