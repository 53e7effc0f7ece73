/*
 * Forwards player tracking events from the shared MCDPGTrackingDispatcher to a CimHandler. As a
 * lifecycle observer, it registers with the dispatcher in onCreate and unregisters in onDestroy,
 * so events reach it only between those two callbacks. The other lifecycle overrides just call
 * super. Each event's string parameters are parsed into typed values, and then the event name
 * picks one CimHandler call, while names not listed are ignored.
 */
package com.pritefen.tracking.mcdpg.cim

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cim.CimConfiguration
import cim.CimHandler
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver

class MCDPGCimTrackingDispatcher(
    private val cimHandler: CimHandler
) : DefaultLifecycleObserver, MCDPGTrackingObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        MCDPGTrackingDispatcher.instance.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MCDPGTrackingDispatcher.instance.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        // Parameters are read as nullable strings. A missing key falls back to a default, a
        // non-String value fails the cast, and a non-numeric duration or position throws in toInt.
        val contentId = event.parameters["player_content_id"] as String? ?: "unknown"
        val duration: Int = (event.parameters["player_duration"] as String?)?.toInt() ?: 0
        val position: Int = (event.parameters["player_position"] as String?)?.toInt() ?: 0
        // String?.toBoolean is true only for "true" in any letter case, so a missing value gives
        // false.
        val isLive = (event.parameters["player_livebroadcast"] as String?).toBoolean()
        val productionTitle: String = event.parameters["productionTitle"] as String? ?: ""
        // Any starting method other than exactly "autoplay", including none at all, counts as not
        // autoplay.
        val isAutoplay: Boolean = (event.parameters["player_starting_method"] as String? ?: "") == "autoplay"

        // Resume and play are both reported as play. Only start sends duration, title and the live
        // flag, while the other events send position and autoplay.
        when (event.name) {
            "player_stop" -> this.cimHandler.trackStop(
                videoId = contentId,
                seconds = position,
                autoPlay = isAutoplay
            )

            "player_pause" -> this.cimHandler.trackPause(videoId = contentId, seconds = position, autoPlay = isAutoplay)
            "player_ended" -> this.cimHandler.trackEnd(videoId = contentId, seconds = position, autoPlay = isAutoplay)
            "player_resume", "player_play" -> this.cimHandler.trackPlay(
                videoId = contentId,
                seconds = position,
                autoPlay = isAutoplay
            )

            "player_started" -> this.cimHandler.trackStart(
                videoId = contentId,
                durationInSeconds = duration,
                videoTitle = productionTitle,
                isLiveStream = isLive
            )

            "player_seeked" -> this.cimHandler.trackSeek(
                videoId = contentId,
                seconds = position,
                autoPlay = isAutoplay
            )
        }
    }

    companion object {
        fun create(
            context: Context,
            configuration: CimConfiguration,
        ): MCDPGCimTrackingDispatcher {
            // Passes the application context, so the handler does not keep the given context, such
            // as an Activity, alive.
            val cimHandler = CimHandler(context = context.applicationContext, configuration = configuration)
            return MCDPGCimTrackingDispatcher(cimHandler)
        }
    }
}
