package net.pellatix.pipoidcsdk

import net.pellatix.pipoidcsdk.PipOidc.isInitCalled
import net.pellatix.pipoidcsdk.PipOidc.oidcService
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult

/**
 * The OAuth 2.0 Device Authorization Grant flow is initialized when this method is invoked.
 *
 * On success the `Result` of this method is to be supplied to the [pollDeviceLogin]-method. On
 * failure it contains the `Failure` that occurred.
 *
 * This method is a `suspend` function and **should** be called from a `coroutine`.
 */
internal suspend fun startDeviceLogin(): StartDeviceLoginResult = when {
    // As in pollDeviceLogin, a missing init is reported as a Failure result instead of an
    // exception, so callers handle it like any other failure.
    !isInitCalled() -> {
        val message = "You need to call the 'init' method before calling this method"
        StartDeviceLoginResult.Failure.UnknownException(message, IllegalStateException(message))
    }
    else -> oidcService.startDeviceLogin()
}
