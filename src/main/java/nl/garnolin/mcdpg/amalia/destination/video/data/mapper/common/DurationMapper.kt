/*
 * Turns a millisecond duration into a clock-style string, using a locale built from the SDK
 * locale's language for number formatting.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import java.util.Locale

import kotlin.time.Duration.Companion.milliseconds

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class DurationMapper(sdkSettings: AmaliaSdkSettings) {
    /**
     * Only the language is kept and any country part is dropped.
     */
    private val locale = Locale(sdkSettings.amaliaLocale.language)

    /**
     * For example, 3725000 ms gives "1:02:05" and 65000 ms gives "1:05". Sub-second parts are
     * discarded, so 90500 ms gives "1:30", and null gives "".
     */
    fun mapToDurationString(duration: Long?): String = duration?.milliseconds?.let {
        it.toComponents { hours, minutes, seconds, _ ->
            if (hours > 0) {
                String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(locale, "%d:%02d", minutes, seconds)
            }
        }
    }.orEmpty()
}
