package nl.garnolin.mcdpg.amalia.audio.playback.util

import kotlin.math.abs

/**
 * A method that will repeat either positive or negative action,
 * depending on the [repeatCount]. The actions get repeated the times that are therein contained.
 *
 * @param repeatCount tells how often the actions need to be repeated.
 * @param negativeAction defines the action that will happen, if the [repeatCount] is negative.
 * @param positiveAction defines the action that will happen, if the [repeatCount] is positive.
 */
internal inline fun repeatEither(repeatCount: Int, negativeAction: () -> Unit, positiveAction: () -> Unit) {
    when {
        // A negative count runs negativeAction abs(count) times, so -3 runs it three times.
        repeatCount < 0 -> repeat(abs(repeatCount)) {
            negativeAction()
        }
        else -> repeat(repeatCount) {
            positiveAction()
        }
    }
}
