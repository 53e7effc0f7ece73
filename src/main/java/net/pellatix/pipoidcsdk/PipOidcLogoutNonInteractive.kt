/*
 * Logs out and returns the result directly to the caller, publishing an analytics event on success
 * only.
 */
package net.pellatix.pipoidcsdk

import net.pellatix.pipoidcsdk.PipOidc.analyticsService
import net.pellatix.pipoidcsdk.PipOidc.clientId
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

internal suspend fun logoutNonInteractive() : LogoutResult {
    val logoutSession = logoutSession()
    if(logoutSession is LogoutResult.Success){
        analyticsService.publishLogoutSuccessEvent(clientId)
    }
    return logoutSession
}
