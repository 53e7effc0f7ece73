/*
 * Keeps a MediaBrowser connected to the media library service while the app is in the foreground.
 * Each foreground signal calls create, which launches a coroutine that builds the browser
 * asynchronously and stores its future. When the controller reports disconnection, the listener
 * calls destroy, which releases that future and clears both fields so a later foreground signal
 * can build a new browser.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import android.content.ComponentName
import android.content.Context
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.core.AmaliaAppLifecycleObserver
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey

/**
 * Wraps the MediaBrowser connected to the Amalia media library service.
 *
 * The MediaBrowser is created when the app enters the foreground,
 * and destroyed when it gets disconnected.
 */
internal class AmaliaMediaBrowserWrapper(
    private val context: Context,
    private val serviceComponent: ComponentName,
    private val amaliaCrashlytics: AmaliaCrashlytics,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * SupervisorJob keeps a failed creation coroutine from cancelling this scope, so later create
     * calls can still launch on it.
     */
    private val creationScope = CoroutineScope(mainDispatcher + SupervisorJob())
    private val main = CoroutineScope(mainDispatcher)

    private var browserFuture: ListenableFuture<MediaBrowser>? = null
    private var creationJob: Job? = null

    private val browserListener = object : MediaBrowser.Listener {
        override fun onDisconnected(controller: MediaController) = destroy()
    }

    init {
        amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.IsMediaBrowserInit, true)
        main.launch {
            AmaliaAppLifecycleObserver.getInstance().onForegroundState.collect {
                if (it) {
                    create()
                }
            }
        }
    }

    /**
     * A null job counts as not running, so the first create call always proceeds.
     */
    private fun isRunning(job: Job?): Boolean {
        return job != null && !job.isCompleted && !job.isCancelled && job.isActive
    }

    fun create() {
        // Skips building when a future is already held or a creation coroutine is still active, so
        // repeated foreground signals do not create a second browser.
        if (browserFuture == null && !isRunning(creationJob)) {
            creationJob = creationScope.launch {
                browserFuture = MediaBrowser.Builder(
                    context,
                    SessionToken(context, serviceComponent)
                )
                    .setListener(browserListener)
                    .buildAsync()
            }

            // Set as soon as the coroutine is launched, before buildAsync has returned a future.
            amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.IsMediaBrowserCreated, true)
        }
    }

    fun destroy() {
        creationJob?.cancel()
        // releaseFuture releases the controller if the future has completed, or cancels the future
        // if it is still pending.
        browserFuture?.let(MediaController::releaseFuture)
        browserFuture = null
        creationJob = null

        amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.IsMediaBrowserCreated, false)
    }
}
