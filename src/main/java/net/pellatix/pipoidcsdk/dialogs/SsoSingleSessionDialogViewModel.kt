/*
 * Holds the popup's chosen outcome as LiveData that the popup writes through setResult and the
 * activity observes.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SsoSingleSessionDialogViewModel : ViewModel() {
    private val mutableSsoSingleSessionDialogResult = MutableLiveData<SsoSingleSessionDialogResult>()

    val ssoSingleSessionDialogResult: LiveData<SsoSingleSessionDialogResult>
        get() = mutableSsoSingleSessionDialogResult

    fun setResult(result: SsoSingleSessionDialogResult) {
        // LiveData setValue must run on the main thread and notifies active observers.
        mutableSsoSingleSessionDialogResult.value = result
    }
}
