/*
 * Forwards a parsed paywall result to paywallMapper on success or to paywallFailureMapper on
 * failure.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal fun handleParsedPaywalls(
    parsedPaywallsResult: Res<List<PayWall>, Exception>,
    resolveResponse: TemplatesResponseRaw,
    resolveDelegate: ResolveDelegate,
    temptation: Temptation,
) {
    // Only one mapper runs, because map skips an Error and mapFailure skips an OK. The chained Res
    // is then dropped.
    parsedPaywallsResult
        .map(paywallMapper(resolveResponse, resolveDelegate, temptation))
        .mapFailure(paywallFailureMapper(resolveDelegate))
}
