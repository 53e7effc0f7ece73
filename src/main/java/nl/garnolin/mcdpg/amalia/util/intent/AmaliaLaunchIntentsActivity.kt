package nl.garnolin.mcdpg.amalia.util.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack

/**
 * Any processes defined in [AmaliaNextIntentStack] will be started in the exact order passed into
 * this activity.
 *
 * To use, pass in an [AmaliaNextIntentStack] via [AmaliaLaunchIntentsActivity.newIntent].
 */
class AmaliaLaunchIntentsActivity : AmaliaQueueIntentsActivity() {

    /**
     * Arg.NEXT_INTENTS is both the key written by newIntent and the one read in nextIntents, so
     * the two must keep sharing it.
     */
    object Arg {
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    /**
     * Read on first access. An extra of the wrong type is rethrown as IllegalArgumentException.
     */
    override val nextIntents: AmaliaNextIntentStack by lazy {
        (intent?.extras ?: throw IllegalArgumentException("No arguments passed")).run {
            try {
                get(Arg.NEXT_INTENTS) as AmaliaNextIntentStack
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("ARG_NEXT_INTENT argument is required.")
            }
        }
    }

    /**
     * Finishes straight away: requestContinue launches the stack and then ends this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no sensible content to display on this activity! Close it.
        requestContinue()
    }

    override fun cleanup() {
        // No cleanup logic necessary
    }

    companion object {
        /**
         * Creates the intent to start this activity.
         * Once this activity is started, [nextIntents] will be processed, then the current
         * activity will be destroyed.
         */
        fun newIntent(context: Context, nextIntents: AmaliaNextIntentStack): Intent {
            return Intent(context, AmaliaLaunchIntentsActivity::class.java).also {
                // The stack travels as an extra and is read back lazily in nextIntents.
                it.putExtra(Arg.NEXT_INTENTS, nextIntents)
            }
        }
    }
}
