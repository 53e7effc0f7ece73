package nl.garnolin.mcdpg.amalia.mediasession.library

import android.app.Notification
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import org.koin.core.component.inject

/**
 * Service for handling media playback of Amalia and managing media library contents.
 */
internal class AmaliaMediaLibraryService :
    MediaLibraryService(),
    AmaliaKoinComponent {

    private val mediaLibraryUsecase: AmaliaMediaLibraryUsecase by inject()
    private val mediaNotificationProvider: AmaliaMediaNotificationProvider by inject()
    private val packageValidator: PackageValidator by inject()
    private val mediaSessionServiceListener: AmaliaMediaSessionServiceListener by inject()

    private companion object {
        @Deprecated("No longer in use")
        const val MEDIA_CONTROLLER_PACKAGE = "android.media.session.MediaController";
    }

    /**
     * Evaluates the intent's action for a media button event pressed, such as Play or Next Track
     * when the notification is displayed.
     */
    private fun getKeyAction(intent: Intent?) =
        (intent?.extras?.get(Intent.EXTRA_KEY_EVENT) as? KeyEvent)?.action ?: -1

    /**
     * Checks if the action when pressing a media button was from the key down event.
     */
    private fun isKeyDown(intent: Intent?) = getKeyAction(intent) == KeyEvent.ACTION_DOWN

    /**
     * Checks if the intent is a [Intent.ACTION_MEDIA_BUTTON] from one of the media buttons
     * such as Play or Pause.
     */
    private fun isMediaButtonEvent(intent: Intent?) = when (intent?.action) {
        Intent.ACTION_MEDIA_BUTTON -> true
        else -> false
    }

    /**
     * Handles a media button event as Amalia; starts a dummy foreground notification
     * if Amalia has not started yet.
     */
    private fun handleMediaButton() {
        // Returns whether Amalia has already started.
        val amaliaHasStarted = mediaLibraryUsecase.onMediaButtonPressed()

        if (!amaliaHasStarted) {
            // Puts the service in the foreground even when Amalia has no playback to show.
            startDummyForeground()
        }
    }

    /**
     * Check if a session is valid.
     */
    private fun isValidSession(controllerInfo: MediaSession.ControllerInfo): Boolean {
        var isValid = false;
        // The framework MediaController package is accepted without checks. Any other caller must
        // pass the validator by package name and uid.
        if (MEDIA_CONTROLLER_PACKAGE != controllerInfo.packageName) {
            val packageName = controllerInfo.packageName
            val isKnownCaller = packageValidator.isKnownCaller(packageName, controllerInfo.uid);
            if (isKnownCaller)
                isValid = true;
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Display a foreground notification that does nothing.
     */
    private fun startDummyForeground() {
        // Failures here are logged and swallowed, so onStartCommand still reaches the base
        // handling.
        try {
            mediaNotificationProvider.ensureMediaNotificationChannel()
            val notification: Notification = mediaNotificationProvider.createDummyForegroundNotification()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A fixed ID means repeated calls replace the same notification instead of
                // stacking.
                startForeground(1001, notification)
            } else {
                startForeground(1001, notification)
            }
        } catch (e: Exception) {
            log("Something went wrong", throwable = e)
        }

    }

    /**
     * Called by the system when the service is first created. Do not call this method directly.
     *
     * Sets the custom listener and the media notification provider,
     * and updates or creates the media session.
     */
    override fun onCreate() {
        super.onCreate()

        // The listener and notification provider are set before the session is created below.
        this.setListener(mediaSessionServiceListener)

        setMediaNotificationProvider(mediaNotificationProvider)

        mediaLibraryUsecase.updateOrCreateMediaSession(this)
    }

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed.
     *
     * Pauses the player.
     */
    override fun onDestroy() {
        // Pause while the player is still reachable, before the base class tears the service down.
        mediaLibraryUsecase.pausePlayer()

        super.onDestroy()
    }

    /**
     * Called by the system every time a client starts the service by calling Context.startService,
     * providing the arguments it supplied and a unique integer token representing the start request.
     * Do not call this method directly.
     *
     * @param intent The Intent supplied to Context.startService, as given. This may be null if the service is being restarted after its process has gone away.
     * @param flags Additional data about this start request.
     * @param startId A unique integer representing this specific request to start. Use with stopSelfResult(int).
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Only the down event is handled, so a single press (down then up) acts once. A missing
        // KeyEvent maps to -1 and is ignored.
        if (isMediaButtonEvent(intent) && isKeyDown(intent)) {
            handleMediaButton()
        }

        // Every intent, media button or not, is still passed to the base class.
        return super.onStartCommand(
            intent,
            flags,
            startId
        )
    }

    /**
     * Called when the user swipes the service from the task manager.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        mediaLibraryUsecase.pausePlayer()

        // The service stops only if playWhenReady is false after the pause. Otherwise it keeps
        // running.
        if (!mediaLibraryUsecase.mediaSessionPlayer.playWhenReady) {
            stopSelf()
        }
    }

    /**
     * Returns the session for valid controllers, null otherwise.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? =
        when (isValidSession(controllerInfo)) {
            // This may be null before a session is created, which also refuses the controller.
            true -> mediaLibraryUsecase.serviceHolder.session
            else -> null
        }
}
