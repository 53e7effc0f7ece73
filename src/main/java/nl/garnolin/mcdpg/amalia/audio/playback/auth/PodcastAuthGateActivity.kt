/*
 * Runs between a podcast play request and the generic auth gate. It reads its media source and
 * next intents from the launch intent. It then runs one coroutine that resolves the podcast's auth
 * content, starts AmaliaAuthGateActivity with the result, and asks to exit. The coroutine's job is
 * kept so that cleanup can cancel it.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.intent.AmaliaQueueIntentsActivity
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import org.koin.core.component.inject

/**
 * Auth gate of a podcast episode: resolves the podcast the episode belongs to, then hands that
 * content and the next intents to [AmaliaAuthGateActivity]. A failed lookup is reported and the
 * launch is cancelled.
 */
class PodcastAuthGateActivity : AmaliaQueueIntentsActivity(), AmaliaKoinComponent {

    /**
     * These are the extra keys: newIntent writes them and the lazy properties read them, so both
     * sides must use these constants.
     */
    object Arg {
        const val MEDIA_SOURCE = "ARG_MEDIA_SOURCE"
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    private val getAuthPodcastContent: GetAuthPodcastContentUsecase by inject()
    private val monitor: Monitor by inject()

    override val nextIntents: AmaliaNextIntentStack by lazy {
        intent?.getParcelableExtra<AmaliaNextIntentStack>(Arg.NEXT_INTENTS)
            ?: throw IllegalArgumentException("${Arg.NEXT_INTENTS} argument is required.")
    }

    private val mediaSource: MyChannelsPodcastMediaSource by lazy {
        // as? yields null when the extra holds another type, which then throws the same error as a
        // missing extra.
        intent?.getSerializableExtra(Arg.MEDIA_SOURCE) as? MyChannelsPodcastMediaSource
            ?: throw IllegalArgumentException("${Arg.MEDIA_SOURCE} argument is required.")
    }

    private var resolveJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveJob = lifecycleScope.launch {
            // A failure is only reported to the monitor; no gate starts, and the activity exits
            // either way.
            when (val result = getAuthPodcastContent(mediaSource)) {
                is AmaliaResult.Success ->
                    startActivity(AmaliaAuthGateActivity.newIntent(this@PodcastAuthGateActivity, result.value, nextIntents))
                is AmaliaResult.Failure -> monitor.sendException(result.e)
            }
            // This runs after both branches, so the activity does not stay open once the lookup
            // ends.
            requestExit()
        }
    }

    /**
     * Cancelling stops the lookup if the activity goes away first, so no auth gate starts
     * afterwards.
     */
    override fun cleanup() {
        resolveJob?.cancel()
        resolveJob = null
    }

    companion object {
        fun newIntent(context: Context, mediaSource: MyChannelsPodcastMediaSource, nextIntents: AmaliaNextIntentStack): Intent =
            Intent(context, PodcastAuthGateActivity::class.java).apply {
                putExtra(Arg.MEDIA_SOURCE, mediaSource)
                putExtra(Arg.NEXT_INTENTS, nextIntents)
            }
    }
}
