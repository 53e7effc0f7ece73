/*
 * Times an article screen from lifecycle callbacks and reports an "article_time_scroll" event to
 * Tracker on each stop. The first resume starts the clock, each pause-resume pair adds to the
 * paused total, and markEndReached flags that the article end was seen.
 */
package com.pritefen.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import tracking.Tracker

class ArticleLifecycleTracker(private val articleId: String) : DefaultLifecycleObserver {
  private var activeStartMillis: Long? = null

  /** Set when the screen is paused; cleared once the pause is added to [totalPausedMillis]. */
  private var pausedStartMillis: Long? = null

  /** Cumulative time this screen has spent paused, reported as `time_paused`. */
  private var totalPausedMillis: Long = 0

  private var scrolledToEnd = false

  private fun accumulatePause() {
    pausedStartMillis?.let { start ->
      totalPausedMillis += System.currentTimeMillis() - start
      pausedStartMillis = null
    }
  }

  fun markResumed() {
    // Only the first resume sets the start; later resumes close the open pause.
    if (activeStartMillis == null) {
      activeStartMillis = System.currentTimeMillis()
    } else {
      accumulatePause()
    }
  }

  fun markPaused() {
    // Repeated pauses without a resume keep the earliest pause start.
    if (pausedStartMillis == null) {
      pausedStartMillis = System.currentTimeMillis()
    }
  }

  fun markEndReached() {
    scrolledToEnd = true
  }

  fun trackTiming() {
    // Closes the pause opened by onPause, which runs before onStop. Example: resume at 0 s, pause
    // 10 s, resume 14 s, pause 18 s, stop 20 s gives time_active 20 and time_paused 6; active time
    // includes paused time, and both are truncated to whole seconds.
    accumulatePause()
    // Nothing is reported if the screen never resumed; state isn't reset, so a later stop reports
    // totals from the same first resume.
    activeStartMillis?.let { startTime ->
      val timeActive = (System.currentTimeMillis() - startTime) / 1000
      val timePaused = totalPausedMillis / 1000
      Tracker.trackEvent(
        name = "article_time_scroll",
        parameters = mapOf(
          "content_id" to articleId,
          "time_active" to timeActive,
          "time_paused" to timePaused,
          "scroll_article_end_reached" to scrolledToEnd
        )
      )
    }
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    markResumed()
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    markPaused()
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    trackTiming()
  }
}
