package nl.garnolin.mcdpg.amalia.util.intent

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentType

/**
 * Extends [AppCompatActivity] with Amalia-specific features.
 *
 * The queued up intents in [nextIntents] will be launched
 * when [requestContinue] is called.
 *
 * When the activity is destroyed, [cleanup] will always be called.
 * However, if [requestExit] is used to end the activity, no intents will be launched and
 * only [cleanup] is invoked.
 * [requestExit] may be used to cancel the app launch flow.
 */
abstract class AmaliaQueueIntentsActivity(@LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId) {

    /**
     * Intents to launch on [requestContinue]
     */
    abstract val nextIntents: AmaliaNextIntentStack

    /**
     * Called just before this activity is destroyed.
     * Implement any cleanup code, i.e. releasing memory/services used at the start of the activity.
     *
     * Ensure this call is idempotent, i.e. [cleanup] may be called many times without
     * causing problems.
     */
    abstract fun cleanup()

    /**
     * cleanup runs before super.onDestroy. After requestContinue or requestExit it has already run
     * once in endSafely, so it must be idempotent.
     */
    override fun onDestroy() {
        cleanup()
        super.onDestroy()
    }

    /**
     * Request that the app continues with the launch sequence to the next activity.
     *
     * This will end the current activity (but the application will only terminate if the final
     * activity is ended.
     *
     * The intents in [nextIntents] will be launched.
     * Implement [cleanup] to perform any cleanup code when this activity is ended.
     */
    fun requestContinue() {
        // Launch the queued-up intents
        proceedToNextIntents()
        // End this activity
        endSafely()
    }

    /**
     * Request that this activity exits (or "un-launches").
     *
     * The app's launch flow is cancelled. However, the app itself will not be terminated
     * unless this request is made on the final activity before the app task is killed.
     *
     * Implement [cleanup] to perform any cleanup code when this activity is ended.
     */
    fun requestExit() {
        // Do not launch the queued-up intents.
        // Just end this activity
        endSafely()
    }

    /**
     * Called by both requestContinue and requestExit. cleanup runs here and again in onDestroy.
     */
    private fun endSafely() {
        cleanup() // Perform all cleanup
        // Skips finish when the activity is already finishing, so it is not called a second time.
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Intents start in the order nextIntents.values yields them. An exception from a start
     * propagates, so the remaining intents and endSafely do not run.
     */
    private fun proceedToNextIntents() {
        // Start all intents
        for (nextIntent in nextIntents.values) {
            // Intent types other than Activity and Service are ignored.
            when (nextIntent.intentType) {
                AmaliaNextIntentType.Activity -> startActivity(nextIntent.intent)
                AmaliaNextIntentType.Service -> startService(nextIntent.intent)
                else -> Unit
            }
        }
    }
}
