/*
 * Shows the SSO logout warning dialog and wires each of its buttons to close it, with only the
 * logout button also calling logoutSelectedHandler. Every button handler clears onPopupDismiss
 * before calling dismiss(), and onPopupDismiss starts as an empty lambda.
 */
package net.pellatix.pipoidcsdk.controller

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import net.pellatix.pipoidcsdk.view.SsoLogoutWarningView

open class SsoLogoutWarningDialogController(val logoutSelectedHandler:() -> Unit) {
    internal val logTag: String? = this::class.simpleName


    fun show(activity: FragmentActivity) {

        val args = Bundle()
        // The dialog gets an empty argument bundle.
        val ssoLogoutWarningView = SsoLogoutWarningView().apply {
            arguments = args
        }


        ssoLogoutWarningView.apply {

            onPopupDismiss = {
            }

            onPopupCloseButtonClick = {
                onPopupDismiss = null
                dismiss()
            }

            onLogoutClick = {
                onPopupDismiss = null
                dismiss()
                logoutSelectedHandler()
            }

            onStayLoggedInClick = {
                onPopupDismiss = null
                dismiss()

            }
        }

        // "ssologout" is the fragment manager tag for this dialog.
        ssoLogoutWarningView.show(
            activity.supportFragmentManager,
            "ssologout"
        )
    }
}
