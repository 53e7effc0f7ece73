/*
 * Wraps a Melsadex in-read ad in a FrameLayout that requests its ad as soon as it is constructed.
 * The request passes this view as the container to a MelsadexListener, so that listener adds the
 * received ad view and any tracker views directly into this layout. A video playback listener
 * built from the same AdResponseListener is also passed. Once the request is made, a Requested
 * tracking event is sent and the view registers on the lifecycle. On destroy it removes its child
 * views and unregisters.
 */
package be.pellatix.advertising.banner.melsadex

import common.AdResponseListener
import common.Logger

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import tracking.EventListener
import tracking.TrackingEvent

import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdPlacement

/**
 * Android lint's ViewConstructor check is suppressed because this view has no standard (Context,
 * AttributeSet) constructor, so it can only be created in code and not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class MelsadexAd(
    context: Context,
    adRequestSettings: AdRequestSettings,
    inReadAdPlacement: InReadAdPlacement,
    private val lifecycle: Lifecycle,
    private val adResponseListener: AdResponseListener,
    private val eventListener: EventListener?,
    private val adId: String?,
    private val listenerFactory: MelsadexListener.Factory = MelsadexListener.Factory,
    private val videoListenerFactory: MelsadexVideoPlaybackListener.Factory = MelsadexVideoPlaybackListener.Factory,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    init {
        contentDescription = "MelsadexAd"
        inReadAdPlacement.requestAd(
            adRequestSettings,
            listenerFactory.create(adResponseListener, eventListener, adId, lifecycle, this),
            videoListenerFactory.create(adResponseListener)
        )
        eventListener?.sendEvent(TrackingEvent.Ad.Requested(adId))
        // The MelsadexListener created above registers itself on the same lifecycle, so both
        // objects receive onDestroy.
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.log("Melsadex Ad Destroyed")
        // This drops the ad and tracker views the listener added. Cleaning the ad itself is left
        // to the listener's own onDestroy.
        removeAllViews()
        lifecycle.removeObserver(this)
    }
}
