package net.pellatix.pipoidcsdk

import androidx.annotation.AnyThread
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

/**
 * Log out non-interactively and pass the [LogoutResult] to [resultCallback].
 *
 * @param resultCallback This handler receives the [LogoutResult].
 * */
@AnyThread
suspend fun PipOidc.logout(resultCallback: (result: LogoutResult) -> Unit) {
    // The callback runs once, after logoutNonInteractive returns, in the calling coroutine's
    // context.
    logoutNonInteractive().also(resultCallback)
}
