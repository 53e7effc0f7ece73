package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object PodcastDestinationDurationFormatter {
  // Whole minutes, rounded up when the remaining seconds exceed the threshold; never less than one.
  fun format(millis: Long): Int {
    val duration = millis.toDuration(DurationUnit.MILLISECONDS)
    val minutes = duration.inWholeMinutes.toInt()
    val remainder = duration - minutes.toDuration(DurationUnit.MINUTES)
    // Example: 91_000 ms gives 1 minute plus 31 s, so 2; 90_999 ms leaves 30 s, not above the
    // threshold, so 1; 0 ms gives 0, then 1.
    return (minutes + if (remainder.inWholeSeconds > roundUpFromSeconds) 1 else 0)
      .takeUnless { it == 0 }
      ?: 1
  }

  private const val roundUpFromSeconds = 30
}
