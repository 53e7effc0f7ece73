package net.pellatix.pipoidcsdk

import kotlinx.coroutines.delay
import net.pellatix.pipoidcsdk.PipOidc.isInitCalled
import net.pellatix.pipoidcsdk.PipOidc.oidcService
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.service.oidc.DeviceLoginResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult

/**
 * When the `Result` of the [startDeviceLogin] method is supplied to this method it will
 * continuously poll (with the proposed `interval` between polls) the authorization server to check
 * if the user has logged in from their device.
 *
 * This method is a `suspend` function and **should** be called from a `coroutine`. While the
 * server answers with `continue`, the coroutine is suspended until the `interval` has elapsed.
 */
internal suspend fun pollDeviceLogin(
    startDeviceLoginResultSuccess: StartDeviceLoginResult.Success,
): PollDeviceLoginResult {
    // Unlike logoutSession and refreshTokens, a missing init is returned as a Failure rather than
    // thrown.
    if (!isInitCalled()) {
        val message = "You need to call the 'init' method before calling this method"
        return PollDeviceLoginResult.Failure.UnknownException(message, IllegalStateException(message))
    }

    var pollResult: DeviceLoginResult
    do {
        pollResult = oidcService.pollDeviceLogin(startDeviceLoginResultSuccess.deviceCode)
        if (pollResult is DeviceLoginResult.Continue) {
            // The interval is in seconds: an interval of 5 waits 5000 ms before the next poll. No
            // wait follows a final answer. The loop has no attempt limit and ends only when the
            // server stops answering Continue.
            delay(startDeviceLoginResultSuccess.interval.toLong() * 1000)
        }
    } while (pollResult is DeviceLoginResult.Continue)

    // Continue cannot reach here, so the else branch covers only result types not mapped above.
    return when (pollResult) {
        is DeviceLoginResult.Success -> PollDeviceLoginResult.Success(
            accessToken = pollResult.accessToken,
            userinfoToken = pollResult.userinfoToken,
            userinfo = pollResult.userinfo,
        )
        is DeviceLoginResult.Failure.AccessDenied -> PollDeviceLoginResult.Failure.AccessDenied()
        is DeviceLoginResult.Failure.ExpiredToken -> PollDeviceLoginResult.Failure.ExpiredToken()
        is DeviceLoginResult.Failure.NetworkFailure -> PollDeviceLoginResult.Failure.NetworkFailure(pollResult.exception)
        is DeviceLoginResult.Failure.UnknownException -> PollDeviceLoginResult.Failure.UnknownException(pollResult.message, pollResult.exception)
        else -> PollDeviceLoginResult.Failure.UnknownException("Unknown exception while polling for device" +
                " login", null)
    }
}
