/*
 * Returns the SsoLoginResult of logging in with a chosen PipSession by delegating to
 * loginSelectedSession.
 */
package net.pellatix.pipoidcsdk

import androidx.annotation.WorkerThread
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

@WorkerThread
suspend fun PipOidc.loginResultForSelectedSession(selectedSession: PipSession): SsoLoginResult {
    return loginSelectedSession(selectedSession)
}
