/*
 * Turns a duration in milliseconds into spoken words, in the Dutch or French unit forms chosen by
 * the SDK locale.
 */
package nl.garnolin.mcdpg.amalia.assets

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Spoken forms for screen readers, in the SDK's locale.
 */
class AmaliaContentDescriptionFormatter(private val settings: AmaliaSdkSettings) {

    /** For example "1 uur 2 minuten 5 seconden"; zero parts are left out. */
    fun formatDuration(millis: Long): String {
        // Integer division drops the remainder, so 1999 ms counts as 1 second.
        val totalSeconds = millis / 1_000
        // For example, 3725000 ms is 3725 s, which splits into 1 hour, 2 minutes and 5 seconds.
        val parts = listOf(totalSeconds / 3_600, totalSeconds % 3_600 / 60, totalSeconds % 60)
        // This when has no else branch, so a new AmaliaSdkLocale value needs its own unit list
        // here before the code compiles.
        val units = when (settings.amaliaLocale) {
            AmaliaSdkLocale.NL -> listOf("uur" to "uur", "minuut" to "minuten", "seconde" to "seconden")
            AmaliaSdkLocale.FR -> listOf("heure" to "heures", "minute" to "minutes", "seconde" to "secondes")
        }
        // Zero parts are dropped and a value of 1 takes the singular, so 61000 ms reads "1 minuut
        // 1 seconde". Under one second, or for any negative input, every part is filtered out and
        // ifEmpty gives "0 seconden" or "0 secondes".
        return parts.zip(units)
            .filter { (value, _) -> value > 0 }
            .joinToString(" ") { (value, unit) -> "$value ${if (value == 1L) unit.first else unit.second}" }
            .ifEmpty { "0 ${units.last().second}" }
    }
}
