/*
 * Shows a dialog listing several SSO sessions and turns the user's choice into one of three
 * outcomes. Picking a session closes the dialog, runs a non-interactive login for it off the main
 * thread, stores the tokens on success and hands any result to resultCallback on the main thread.
 * Asking for another address closes the dialog and calls newLoginSelectedHandler; any other
 * dismissal, including the close button, sets the SSO backoff. These handlers share
 * onPopupDismiss, so each path that must skip the backoff clears it before calling dismiss().
 */
package net.pellatix.pipoidcsdk.controller

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.view.MultipleSessionLoginDialog

class SsoMultipleSessionDialogController(
    private val pipSessions: Set<PipSession>,
    private val oidcService: OidcService,
    private val ssoBackoffManager: SsoBackoffManager,
    private val newLoginSelectedHandler: () -> (Unit),
    private val ssoSessionService: SsoSessionService,
    private val resultCallback: (NonInteractiveLoginResult) -> Unit
) : SsoSessionDialogController {

    private val logTag = SsoMultipleSessionDialogController::class.simpleName

    override fun showDialog(activity: FragmentActivity) {
        val arguments = Bundle().also {
            it.putSerializable("sessions", pipSessions.toHashSet())
        }

        // Maps ids back to sessions for click handling; if two sessions share an id, the later one
        // in iteration order wins.
        val sessionsById = pipSessions.associateBy { it.sessionId }

        val dialog = MultipleSessionLoginDialog().apply {
            onEmailClicked = { sessionId ->
                Logger.d(logTag) { "onEmailClicked $sessionId" }
                val selectedSession = sessionsById[sessionId]!!
                onPopupDismiss = null

                dismiss()

                CoroutineScope(Dispatchers.Main).launch {
                    // The dialog is already dismissed here, so the result goes only to
                    // resultCallback; a failure reaches it unchanged and stores nothing.
                    val loginResult: NonInteractiveLoginResult = loginSelectedSession(selectedSession)

                    if (loginResult is NonInteractiveLoginResult.Success) {
                        ssoSessionService.addSession(loginResult.accessToken, loginResult.idToken)
                    }
                    resultCallback.invoke(loginResult)
                }
            }
            onPopupDismiss = {
                ssoBackoffManager.setSsoBackoff()
            }
            // Leaves onPopupDismiss set, so closing this way still sets the backoff.
            onPopupCloseButtonClick = {
                Logger.d(logTag) { "Cancelling SSO login" }
                dismiss()
            }
            onLoginWithOtherAddressClick = {
                onPopupDismiss = null
                dismiss()
                Logger.d(logTag) { "Opening new interactive login" }
                newLoginSelectedHandler.invoke()
            }
            this.arguments = arguments
        }

        dialog.show(activity.supportFragmentManager, "multipleSession")
    }

    private suspend fun loginSelectedSession(pipSession: PipSession) =
        withContext(Dispatchers.IO) {
            Logger.d(logTag) { "starting non interactive login for selected SSO session ${pipSession.sessionId}" }
            oidcService.loginPipSession(pipSession)
        }

}
