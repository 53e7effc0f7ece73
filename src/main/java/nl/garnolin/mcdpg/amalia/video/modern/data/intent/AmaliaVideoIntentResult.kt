/*
 * The outcome of resolving a video intent: a playable to play, or the SDK exception that says why
 * there is none.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.intent

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable

sealed interface AmaliaVideoIntentResult {
    data class Success(val playable: AmaliaVideoPlayable) : AmaliaVideoIntentResult

    data class Failure(val error: AmaliaException) : AmaliaVideoIntentResult
}
