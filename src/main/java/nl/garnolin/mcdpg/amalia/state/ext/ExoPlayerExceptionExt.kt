/*
 * Classifies a Media3 PlaybackException into an AmaliaPlayerError by its ExoPlaybackException
 * type, picking an error type, a named error, a description and, for HTTP failures, a body with
 * status code and message. The result feeds the playerError entries of the Amalia exception maps.
 */
package nl.garnolin.mcdpg.amalia.state.ext

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorType

fun PlaybackException.toAmaliaPlayerError(): AmaliaPlayerError {
    // These defaults survive when the safe cast yields null for a non-ExoPlaybackException or when
    // the type matches no branch, giving Unknown with an empty description and body.
    var errorName: ErrorNames.ErrorName = ErrorNames.Unknown.UNKNOWN
    var errorDescription: String? = null
    var errorType: ErrorType = ErrorType.Unknown
    val errorBody: MutableMap<String, Any?> = mutableMapOf()

    when ((this as? ExoPlaybackException)?.type) {
        /* Start of Device Errors */
        ExoPlaybackException.TYPE_RENDERER -> {
            // Renderer failures other than decoder initialization keep the UNKNOWN name and an
            // empty description.
            errorType = ErrorType.DeviceError
            if ((this as ExoPlaybackException).rendererException is MediaCodecRenderer.DecoderInitializationException) {
                val exoDecoderInitException = cause as MediaCodecRenderer.DecoderInitializationException
                val exoDiagnosticInformation = exoDecoderInitException.codecInfo
                // A null codec name means no decoder was picked, so the checks run in order:
                // failed decoder query, then missing secure decoder, then no decoder; for example
                // secureDecoderRequired with video/avc gives NO_SECURE_DECODER. A named codec
                // means creating it failed.
                if (exoDiagnosticInformation?.name == null) {
                    if (exoDecoderInitException.cause is MediaCodecUtil.DecoderQueryException) {
                        errorName = ErrorNames.DeviceError.QUERYING_DECODERS_FAILED
                        errorDescription = "Error querying decoders"
                    } else if (exoDecoderInitException.secureDecoderRequired) {
                        errorName = ErrorNames.DeviceError.NO_SECURE_DECODER
                        errorDescription = "This device does not provide a secure decoder for ${exoDecoderInitException.mimeType}"
                    } else {
                        errorName = ErrorNames.DeviceError.NO_DECODER
                        errorDescription = "This device does not provide a decoder for ${exoDecoderInitException.mimeType}"
                    }
                } else {
                    errorName = ErrorNames.DeviceError.INSTANTIATING_DECODER_FAILED
                    errorDescription = "Unable to instantiate decoder ${exoDiagnosticInformation?.name}"
                }
            }
        }
        // A raw type value of 2004 maps to a memory device error carrying the exception's message.
        2004 -> {
            errorDescription = message
            errorType = ErrorType.DeviceError
            errorName = ErrorNames.DeviceError.MEMORY
        }
        /* Start of Content errors */
        ExoPlaybackException.TYPE_SOURCE -> {
            errorDescription = message
            errorType = ErrorType.ContentError
            errorName = ErrorNames.ContentError.UNRECOGNIZED_MEDIA_FORMAT
            val httpException = cause
            // Only a direct InvalidResponseCodeException cause adds HTTP details: 403 and 451
            // become NOT_ALLOWED, while 404 keeps UNRECOGNIZED_MEDIA_FORMAT; both record
            // statusCode, and a null response message is stored as an empty string.
            if (httpException is HttpDataSource.InvalidResponseCodeException) {
                val status = httpException.responseCode
                if (status == 403 || status == 451) {
                    errorName = ErrorNames.ContentError.NOT_ALLOWED
                }
                errorBody["statusCode"] = status
                errorBody["statusMessage"] = httpException.responseMessage ?: ""
            }
        }
        /* Start of Remote Errors */
        ExoPlaybackException.TYPE_REMOTE -> {
            errorDescription = localizedMessage
            errorType = ErrorType.RemoteError
            errorName = ErrorNames.RemoteError.REMOTE_ERROR
        }
        ExoPlaybackException.TYPE_UNEXPECTED -> {
            errorDescription = localizedMessage
            errorType = ErrorType.Unexpected
            errorName = ErrorNames.Unexpected.UNEXPECTED
        }
    }
    return AmaliaPlayerError(
        errorType,
        errorName,
        errorDescription ?: "",
        errorBody,
        this
    )
}
