/*
 * Wraps a Media3 PlaybackException from audio playback as an expected AmaliaException with error
 * code -13000; toMap adds the playback message under exoException and the converted
 * AmaliaPlayerError map under playerError.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.ext.toAmaliaPlayerError

class AmaliaAudioExoException(private val playbackException: PlaybackException) :
    AmaliaException(name = "AmaliaAudioExoException", errorCode = -13000, isExpected = true) {

    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            this["exoException"] = playbackException.localizedMessage
            this["playerError"] = playbackException.toAmaliaPlayerError().toMap()
        }
    }
}
