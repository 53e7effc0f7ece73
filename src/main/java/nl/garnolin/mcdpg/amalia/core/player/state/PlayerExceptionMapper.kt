/*
 * Turns a PlaybackException from the player into an AmaliaException subtype. The choice depends on
 * the exception's HTTP cause and on whether the current media source is audio or video. Exceptions
 * that are not ExoPlaybackException become internal exceptions. Exo exceptions are checked for a
 * geo response code first. After that, audio sources look for an unknown host anywhere in the
 * cause chain, and video sources look for a 404 response. A null source is handled like video.
 */
package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.ExoPlaybackException
import java.net.UnknownHostException
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoGenericExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoHttpNotFoundExoException

class PlayerExceptionMapper {

    fun mapToAmaliaException(
        exception: PlaybackException,
        source: AmaliaMediaSource?
    ): AmaliaException {
        // Only ExoPlaybackException gets the detailed source and cause mapping.
        return when (exception) {
            is ExoPlaybackException -> exception.toAmaliaException(source)
            else -> AmaliaInternalException(exception)
        }
    }

    private fun ExoPlaybackException.toAmaliaException(
        source: AmaliaMediaSource?
    ): AmaliaException {
        return when {
            // The geo check comes before the network and 404 checks. A 451 response from an audio
            // source therefore gives AmaliaAudioGeoException, even if other checks would also
            // match.
            isGeoException() -> {
                when (source) {
                    is AudioAmaliaMediaSource -> AmaliaAudioGeoException()
                    is VideoAmaliaMediaSource -> AmaliaVideoGeoException()
                    // With no source, a geo failure is reported as a video geo error.
                    null -> AmaliaVideoGeoException()
                }
            }
            else -> {
                when (source) {
                    is AudioAmaliaMediaSource -> toAmaliaAudioExoException()
                    is VideoAmaliaMediaSource -> toAmaliaVideoExoException()
                    null -> AmaliaVideoGenericExoException(this)
                }
            }
        }
    }

    private fun ExoPlaybackException.toAmaliaAudioExoException(): AmaliaException {
        // The whole cause chain is searched. For example, an UnknownHostException wrapped in an
        // IOException inside the playback exception still counts as a network error.
        return if (this.isCausedByUnknownHostException()) {
            AmaliaAudioNetworkException()
        } else {
            AmaliaAudioExoException(this)
        }
    }

    private fun PlaybackException.toAmaliaVideoExoException(): AmaliaVideoExoException {
        return toVideoNotFoundException() ?: AmaliaVideoGenericExoException(this)
    }

    /**
     * Only the direct cause is inspected. A 404 gives the not-found exception, and anything else
     * gives null, so the caller falls back to the generic video exception.
     */
    private fun PlaybackException.toVideoNotFoundException(): AmaliaVideoHttpNotFoundExoException? {
        val cause = cause
        return if (cause is InvalidResponseCodeException && cause.responseCode == 404) {
            AmaliaVideoHttpNotFoundExoException(this)
        } else {
            null
        }
    }

    /**
     * The recursion follows cause until it finds an UnknownHostException or reaches null. tailrec
     * compiles this into a loop, so long chains do not grow the stack.
     */
    private tailrec fun Throwable?.isCausedByUnknownHostException(): Boolean {
        return this is UnknownHostException || (this != null && this.cause.isCausedByUnknownHostException())
    }

    /**
     * Only the direct cause is inspected. HTTP 403 and 451 count as geo blocking, and any other
     * code or cause type does not.
     */
    private fun ExoPlaybackException.isGeoException(): Boolean {
        return when (val cause = this.cause) {
            is InvalidResponseCodeException -> {
                cause.responseCode == 403 || cause.responseCode == 451
            }
            else -> false
        }
    }
}
