/*
 * Gates navigation behind an auth check for one content type. onCreate schedules a delayed
 * spinner, then either continues at once when the last stored response for that content type is
 * Allowed, or launches a main-dispatcher coroutine that asks the auth module's provider whether
 * playing is allowed. The callback stores each response in the history repository, continues on
 * Allowed, exits on NotAllowed, and reports then exits on Failure. The content type and
 * next-intent stack come from the extras that newIntent sets. cleanup nulls the callback and
 * cancels both jobs.
 */
package nl.garnolin.mcdpg.amalia.auth.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.auth.R
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.auth.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.intent.AmaliaQueueIntentsActivity
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import org.koin.core.component.inject

/**
 * Activity which runs a user auth check if needed.
 *
 * It takes care of any auth check that is needed and pushes the [nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack] when done.
 */
class AmaliaAuthGateActivity :
    AmaliaQueueIntentsActivity(R.layout.mcdpg_activity_auth_gate),
    AmaliaKoinComponent {

    // region Companion

    object Arg {
        /**
         * Extra keys shared by newIntent and the lazy readers below, so a key must change on both
         * sides together.
         */
        const val CONTENT_TYPE = "ARG_CONTENT_TYPE"
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    companion object {
        /**
         * The spinner appears only if the activity is still waiting after half a second, so quick
         * checks never flash it.
         */
        private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)

        /**
         * Creates an intent which redirects to the provided [nextIntents] if a user is allowed to these [contentType] specific [nextIntents].
         *
         * @param contentType [MCDPGAuthContent] type of content needed by the client to check for user access.
         * @param nextIntents The [AmaliaNextIntentStack].
         */
        fun newIntent(
            context: Context,
            contentType: MCDPGAuthContent,
            nextIntents: AmaliaNextIntentStack,
        ) = Intent(context, AmaliaAuthGateActivity::class.java).apply {
            // Both extras are required: the lazy contentType and nextIntents properties throw
            // IllegalArgumentException on first access when the extras bundle is absent or holds
            // the wrong type.
            putExtra(Arg.CONTENT_TYPE, contentType)
            putExtra(Arg.NEXT_INTENTS, nextIntents)
        }
    }

    // endregion Companion

    // region Injects

    private val lastHistory: AuthGateLastHistoryRepository by inject()

    // endregion Injects

    // region Delegates

    private val authModule by lazy {
        // Found by the AmaliaAuthModule class qualifier and cast, and resolved lazily on first use
        // inside onCreate's coroutine.
        getKoin().get<AmaliaModule>(
            AmaliaKoinModuleQualifiers.getQualifier(AmaliaAuthModule::class),
        ) as AmaliaAuthModule
    }

    private val monitor: Monitor by inject()

    private val mainDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher)
    private val loadingIndicator: ProgressBar by lazy { findViewById<ProgressBar>(R.id.loading_indicator)!! }

    override val nextIntents: AmaliaNextIntentStack by lazy {
        // With no extras bundle this throws at once, and a wrong-typed extra is rethrown as
        // IllegalArgumentException.
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            extras.get(Arg.NEXT_INTENTS) as AmaliaNextIntentStack
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("${Arg.NEXT_INTENTS} argument is required.")
        }
    }

    private val contentType: MCDPGAuthContent by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            extras.get(Arg.CONTENT_TYPE) as MCDPGAuthContent
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("${Arg.CONTENT_TYPE} argument is required.")
        }
    }

    /**
     * Read again on every access, with no local caching: true only when the repository's last
     * response for this content type is Allowed, so a stored NotAllowed or Failure forces a fresh
     * provider check.
     */
    private val cachedAuthCheckAllowed: Boolean
        get() = lastHistory.get(contentType) == MCDPGAuthProviderResponse.Success.Allowed

    // endregion Delegates

    // region Variables

    private var authProviderJob: Job? = null
    private var spinnerJob: Job? = null

    /**
     * Callback for allowed to play response.
     */
    private var allowedToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? = { response: MCDPGAuthProviderResponse ->
        lastHistory.set(contentType = contentType, response = response)

        when (response) {
            // The response has already been stored, so the next gate for this content type is
            // skipped through cachedAuthCheckAllowed.
            MCDPGAuthProviderResponse.Success.Allowed -> {
                requestContinue()
            }
            MCDPGAuthProviderResponse.Success.NotAllowed -> {
                requestExit()
            }
            is MCDPGAuthProviderResponse.Failure -> {
                // A Failure is stored as well and replaces any earlier Allowed entry, so the next
                // visit checks again.
                monitor.sendException(response.exception)
                requestExit()
            }
        }
    }

    /**
     * As a getter, each access builds a new scope. The jobs are tracked in the fields, not the
     * scope, and cancelled in cleanup.
     */
    private val main: CoroutineScope get() = CoroutineScope(mainDispatcher)

    // endregion Variables

    // region AmaliaNextActivitiesCallback

    override fun cleanup() {
        // Cleared first, so if the launch in onCreate has not run yet, it finds no callback and
        // skips the provider call.
        allowedToPlayCallback = null
        authProviderJob?.cancel()
        authProviderJob = null
        // Cancelling this stops the pending reveal, so the spinner cannot appear after the delay.
        spinnerJob?.cancel()
    }

    // endregion AmaliaNextActivitiesCallback

    // region AppCompatActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scheduled before the skip check, so the spinner job exists even on the cached path.
        showSpinner()

        if (shouldSkipAuthCheck()) {
            requestContinue()
            return
        }

        // The result comes back through the callback rather than through this job.
        authProviderJob = main.launch {
            allowedToPlayCallback?.let { callback -> authModule.authProvider.isAllowedToPlay(contentType = contentType, callback = callback) }
        }
    }
    // endregion AppCompatActivity

    // region private

    private fun shouldSkipAuthCheck(): Boolean {
        return cachedAuthCheckAllowed
    }

    private fun showSpinner() {
        spinnerJob = main.launch {
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    // endregion private
}
