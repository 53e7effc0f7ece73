/*
 * Reads the current SSO session under the shared token refresh lock, so logouts and refreshes that
 * hold that lock cannot interleave with it.
 */
package net.pellatix.pipoidcsdk

import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.PipOidc.oidcService
import net.pellatix.pipoidcsdk.PipOidc.ssoSessionService
import net.pellatix.pipoidcsdk.PipOidc.tokenRefreshLock
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.service.oidc.TokensResult

internal suspend fun currentSession(): SsoSession = tokenRefreshLock.withLock{
    val accessToken = oidcService.getValidTokens()
    // Any non-Success token result passes null.
    ssoSessionService.getCurrentSession((accessToken as? TokensResult.Success)?.accessToken)
}
