/*
 * Video playback failure reported under its own name with error code -3007 instead of the base
 * -3000.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException

class AmaliaVideoHttpNotFoundExoException(playbackException: PlaybackException) :
    AmaliaVideoExoException(playbackException = playbackException, name = "AmaliaVideoHttpNotFoundExoException", errorCode = -3007)
