/*
 * Video playback failure that keeps the base name and error code -3000.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException

class AmaliaVideoGenericExoException(playbackException: PlaybackException) :
    AmaliaVideoExoException(playbackException = playbackException)
