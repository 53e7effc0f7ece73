/*
 * Performs the logout after the init check, holding the token refresh lock so it cannot overlap a
 * token refresh or session read.
 */
package net.pellatix.pipoidcsdk

import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.PipOidc.checkInitWasCalledOrThrowException
import net.pellatix.pipoidcsdk.PipOidc.oidcService
import net.pellatix.pipoidcsdk.PipOidc.tokenRefreshLock
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

internal suspend fun logoutSession(): LogoutResult {
    checkInitWasCalledOrThrowException()
    tokenRefreshLock.withLock{
        return oidcService.logout()
    }
}
