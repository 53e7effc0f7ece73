/*
 * Holds the dialog's result as LiveData: the popup writes through setDiaLogResult, and the
 * activity observes logoutDialogResult, a read-only view.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class SsoLogoutWarningViewModel : ViewModel() {
    private val mutableLogoutDialogResult = MutableLiveData<SsoLogoutWarningResult>()
    val logoutDialogResult: LiveData<SsoLogoutWarningResult>
        get() = mutableLogoutDialogResult

    fun setDiaLogResult(result: SsoLogoutWarningResult) {
        mutableLogoutDialogResult.value = result
    }
}
