/*
 * Holds consent as a state flow, filling it from ConsentManager's social-media consent value at
 * creation and again on each grantSocialMediaConsent call.
 */
package app.consent

import androidx.lifecycle.ViewModel
import to.ConsentManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ConsentViewModel : ViewModel() {
    private val consentState = MutableStateFlow(ConsentState())

    init {
        grantSocialMediaConsent()
    }

    fun grantSocialMediaConsent() {
        consentState.update { currentState ->
            currentState.copy(hasSocialMediaConsent = ConsentManager.getSocialMediaConsent())
        }
    }

    /**
     * Exposed as a read-only StateFlow, so only this view model changes it.
     */
    fun getConsentState(): StateFlow<ConsentState> = consentState

}
