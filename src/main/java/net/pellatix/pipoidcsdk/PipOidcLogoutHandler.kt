/*
 * Runs a logout and reports its result through the callback instead of a return value.
 */
package net.pellatix.pipoidcsdk

import net.pellatix.pipoidcsdk.PipOidc.analyticsService
import net.pellatix.pipoidcsdk.PipOidc.clientId
import net.pellatix.pipoidcsdk.PipOidc.logoutResultCallback
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

internal suspend fun logoutHandler() {
    val result = logoutSession()
    // Called for failures too, before analytics.
    logoutResultCallback(result)
    if (result is LogoutResult.Success){
        analyticsService.publishLogoutSuccessEvent(clientId)
    }
}
