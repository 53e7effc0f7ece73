/*
 * Shows a dialog for a single SSO session whose non-interactive login has already succeeded. Any
 * dismissal that keeps the default onPopupDismiss, including the close button, accepts that
 * session: it clears the backoff, stores the tokens and reports the success. Choosing another
 * address swaps in an empty dismiss handler first, so nothing is stored or reported and
 * newLoginSelectedHandler starts a fresh login.
 */
package net.pellatix.pipoidcsdk.controller

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.view.SingleSessionLoginDialog

open class SsoSingleSessionDialogController(
    val session: PipSession,
    private val loginResult: NonInteractiveLoginResult.Success,
    private val newLoginSelectedHandler: () -> (Unit),
    private val ssoBackoffManager: SsoBackoffManager,
    private val ssoSessionService: SsoSessionService,
    private val resultCallback: (NonInteractiveLoginResult) -> Unit
) : SsoSessionDialogController {

    /**
     * Uses the runtime class, so subclasses of this open class log under their own name.
     */
    private val logTag = this::class.simpleName

    override fun showDialog(activity: FragmentActivity) {
        val arguments = Bundle().also {
            it.putSerializable("session", session)
        }

        val dialog = SingleSessionLoginDialog().apply {
            this.arguments = arguments
            onPopupDismiss = {
                ssoBackoffManager.resetSsoBackoff()
                ssoSessionService.addSession(loginResult.accessToken, loginResult.idToken)
                resultCallback.invoke(loginResult)
            }
            onPopupCloseButtonClick = {
                dismiss()
            }
            onLoginWithOtherAddressClick = {
                Logger.d(logTag) { "Opening new interactive login" }

                onPopupDismiss = { }
                dismiss()

                newLoginSelectedHandler.invoke()
            }
        }
        dialog.show(activity.supportFragmentManager, "singleSession")
    }
}
