/*
 * Runs a non-interactive login through oidcService using the NON_INTERACTIVE login type. It first
 * checks that init was called, and returns the outcome as a NonInteractiveLoginResult.
 */
package net.pellatix.pipoidcsdk

import android.annotation.SuppressLint
import androidx.annotation.AnyThread
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult

@SuppressLint("CheckResult")
@AnyThread
suspend fun PipOidc.loginNonInteractive(
    additionalQueryParameters: HashMap<String, String>? = null,
    additionalHeaders: HashMap<String, String>? = null,
): NonInteractiveLoginResult {
    // If init was not called, the function returns a Failure.UnknownException that wraps an
    // IllegalStateException instead of throwing.
    if (!isInitCalled) {
        return NonInteractiveLoginResult.Failure.UnknownException(
            "You need to call the 'init' method before calling this method",
            IllegalStateException("You need to call the 'init' method before calling this method"),
        )
    }

    PIP_LOGGER.i { "starting non interactive login with additional parameters $additionalQueryParameters" }
    // Null parameter or header maps are replaced with empty maps, and null is passed as the last
    // argument.
    return oidcService.nonInteractiveLogin(
        PipParameters.SdkLoginType.NON_INTERACTIVE,
        additionalQueryParameters ?: hashMapOf(),
        additionalHeaders ?: hashMapOf(),
        null,
    )
}
