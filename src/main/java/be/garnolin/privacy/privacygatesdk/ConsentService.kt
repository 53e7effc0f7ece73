/*
 * Suspends a caller until the user has valid consent, showing the privacy gate web view only when
 * needed. collectConsent returns at once if the cached consent is valid; otherwise it, like
 * resurface, suspends and hands its continuation to openPrivacyGate. The web view's callbacks
 * carry that continuation onward. Finishing leads to refreshConsent, and a login request leads to
 * startLogin, which either refreshes consent with the new token or reopens the gate. The
 * continuation is resumed from a background coroutine once consent has been refreshed.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {
    /**
     * Logs exceptions from the coroutines launched by refreshConsent and startLogin; both use this
     * same "failed to refresh consent" message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(
            "PRIVACY_GATE_SDK",
            "failed to refresh consent",
            exception
        )
    }

    /**
     * Only a null access token counts as cancellation; any non-null token, even an empty one, is
     * treated as a login.
     */
    private fun loginWasCancelled(doLoginResult: PrivacyGateSdkLoginResult) =
        doLoginResult.accessToken == null

    @Suppress("MaxLineLength")
    private fun openPrivacyGate(
        isResurfaced: Boolean,
        activity: Activity?,
        language: String?,
        accessToken: String?,
        sdkClientCoroutine: Continuation<Unit>,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean
    ) = WebViewActivity.start(
        consentIdResolver.getConsentId(),
        integratorId,
        isResurfaced,
        purposeToHighlight,
        darkModeEnabled,
        {
            // Refreshes with the token the gate was opened with, which is null after a cancelled
            // login.
            refreshConsent(sdkClientCoroutine, accessToken)
        },
        {
            startLogin(activity, sdkClientCoroutine, darkModeEnabled)
        },
        { eventName, eventBody ->
            privacyGateSdkRequiredInterface.onAnalyticsEvent(eventName, eventBody)
        },
        configService,
        activity!!,
        language,
        metricsService,
        accessToken
    )

    /**
     * Runs on Dispatchers.Default so the web view callback returns at once. An invalid refreshed
     * consent is counted as an error and replaced with minimal consent, and the caller is resumed
     * either way.
     */
    private fun refreshConsent(sdkClientCoroutine: Continuation<Unit>, accessToken: String?) {
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            val consentId = consentIdResolver.getConsentId()
            val cacheInfo = consentCache.refreshConsent(consentId, accessToken)
            if (!cacheInfo.hasValidConsent) {
                metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                consentCache.cacheMinimalConsent()
            }
            sdkClientCoroutine.resume(Unit)
        }
    }

    /**
     * Called from startLogin's coroutine with the newly obtained token. If consent is still
     * invalid, the gate is reopened as a normal (not resurfaced) opening with no highlighted
     * purpose.
     */
    private suspend fun refreshConsentAfterLogin(
        doLoginResult: PrivacyGateSdkLoginResult,
        activity: Activity?,
        sdkClientCoroutine: Continuation<Unit>,
        darkModeEnabled: Boolean
    ) {
        val consentId = consentIdResolver.getConsentId()
        val accessToken = doLoginResult.accessToken
        val cacheInfo = consentCache.refreshConsent(consentId, accessToken)
        if (cacheInfo.hasValidConsent) {
            sdkClientCoroutine.resume(Unit)
        } else {
            openPrivacyGate(
                false,
                activity,
                language,
                doLoginResult.accessToken,
                sdkClientCoroutine,
                null,
                darkModeEnabled
            )
        }
    }

    /**
     * doLogin runs off the main thread. A cancelled login returns the user to the gate without a
     * token instead of resuming the caller.
     */
    private fun startLogin(
        activity: Activity?,
        sdkClientCoroutine: Continuation<Unit>,
        darkModeEnabled: Boolean
    ) {
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            val result = privacyGateSdkRequiredInterface.doLogin(activity)
            if (loginWasCancelled(result)) {
                openPrivacyGate(
                    false,
                    activity,
                    language,
                    null,
                    sdkClientCoroutine,
                    null,
                    darkModeEnabled
                )
            } else {
                refreshConsentAfterLogin(result, activity, sdkClientCoroutine, darkModeEnabled)
            }
        }
    }

    suspend fun collectConsent(
        activity: Activity?,
        accessToken: String?,
        openModalOptions: OpenModalOptions?
    ) {
        val consentId = consentIdResolver.getConsentId()
        // Reads through the cache, unlike the refresh paths, which call refreshConsent.
        val cacheInfo = consentCache.getConsent(consentId, accessToken)
        val consentIsValid = cacheInfo.hasValidConsent
        if (consentIsValid) return

        // Suspends until refreshConsent or refreshConsentAfterLogin resumes this continuation.
        return suspendCoroutine { continuation ->
            openPrivacyGate(
                false,
                activity,
                language,
                accessToken,
                continuation,
                null,
                openModalOptions?.darkModeEnabled ?: false
            )
        }
    }

    /**
     * Skips the cache check and always shows the gate, marked as resurfaced and optionally
     * highlighting a purpose; dark mode defaults to false.
     */
    suspend fun resurface(activity: Activity?, accessToken: String?, openModalOptions: OpenModalOptions?) = suspendCoroutine { continuation ->
        openPrivacyGate(
            true,
            activity,
            language,
            accessToken,
            continuation,
            openModalOptions?.purposeToHighlight,
            openModalOptions?.darkModeEnabled ?: false
        )
    }
}
