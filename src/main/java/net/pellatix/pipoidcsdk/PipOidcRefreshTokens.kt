/*
 * Exchanges a refresh token through the handover call under the shared refresh lock, so concurrent
 * refreshes run one at a time.
 */
package net.pellatix.pipoidcsdk

import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.PipOidc.checkInitWasCalledOrThrowException
import net.pellatix.pipoidcsdk.PipOidc.oidcService
import net.pellatix.pipoidcsdk.PipOidc.tokenRefreshLock
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult

internal suspend fun refreshTokens(refreshToken: String): RefreshResult {
    checkInitWasCalledOrThrowException()
    tokenRefreshLock.withLock{
        // The lock is released when this returns.
        return oidcService.handoverPipTokens(refreshToken)
    }
}
