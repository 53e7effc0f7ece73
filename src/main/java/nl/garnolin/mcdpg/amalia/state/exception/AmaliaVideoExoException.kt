/*
 * Sealed base for Media3 video playback failures: each subclass passes its own name and error
 * code, defaulting to -3000, and is marked expected, while toMap adds the playback message and the
 * converted AmaliaPlayerError map to the parent entries.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.ext.toAmaliaPlayerError

sealed class AmaliaVideoExoException(
    private val playbackException: PlaybackException,
    name: String = "AmaliaVideoExoException",
    errorCode: Int = -3000,
) : AmaliaException(name = name, errorCode = errorCode, isExpected = true) {

    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            this["exoException"] = playbackException.localizedMessage
            this["playerError"] = playbackException.toAmaliaPlayerError().toMap()
        }
    }
}
