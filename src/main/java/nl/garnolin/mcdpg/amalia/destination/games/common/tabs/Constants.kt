/*
 * Holds a 250 millisecond Duration for sliding in the games tab indicator.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import kotlin.time.Duration.Companion.milliseconds

internal object Constants {
    val tabIndicatorSlideInDelay = (250).milliseconds
}
