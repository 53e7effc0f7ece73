/*
 * Formats a millisecond duration as a clock string.
 */
package nl.garnolin.mcdpg.amalia.ext

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Milliseconds as a clock time: "1:02:03" with hours, "2:03" without.
 */
fun Long.toHHmSS(): String {
    // Negative input becomes 0 and prints "0:00". For example, 3723000 ms is 3723 s, which splits
    // into 1 h, 2 min and 3 s and prints "1:02:03".
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(coerceAtLeast(0L))
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%d:%02d", minutes, seconds)
}
