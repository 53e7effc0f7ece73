/*
 * Holds the dialog's outcome in two LiveData values that the activity observes: the session the
 * user picked and the final result. Each is exposed read-only and written only through its setter,
 * which assigns value and so must run on the main thread.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.pellatix.pipoidcsdk.model.PipSession

internal class SsoMultipleSessionDialogViewModel : ViewModel() {
    private val mutableSsoMultipleSessionsDialogResult =
        MutableLiveData<SsoMultipleSessionsDialogResult>()
    val ssoMultipleSessionsDialogResult: LiveData<SsoMultipleSessionsDialogResult>
        get() = mutableSsoMultipleSessionsDialogResult

    private val mutableSelectedSession = MutableLiveData<PipSession>()
    val selectedSession: LiveData<PipSession>
        get() = mutableSelectedSession

    fun setMultipleSessionDialogResult(result: SsoMultipleSessionsDialogResult) {
        mutableSsoMultipleSessionsDialogResult.value = result
    }

    fun setSelectedSession(session: PipSession) {
        mutableSelectedSession.value = session
    }
}
