/*
 * Forwards every event from the MCDPG tracking dispatcher to Tracker, copying its parameters into
 * a new HashMap. It is registered with the dispatcher from onCreate until onDestroy of the
 * observed lifecycle, so events are forwarded only during that span.
 */
package com.pritefen.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver

import tracking.Tracker

class EntertainmentTrackingObserver : MCDPGTrackingObserver, DefaultLifecycleObserver {
  override fun onTrackingEvent(event: MCDPGTrackingEvent) {
    Tracker.trackEvent(event.name, HashMap(event.parameters))
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    MCDPGTrackingDispatcher.getInstance().addObserver(this)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    MCDPGTrackingDispatcher.getInstance().removeObserver(this)
  }
}
