/*
 * Converts an IMA SDK AdError into the SDK's AmaliaPlayerError by classifying its error code
 * twice: once into a coarse ErrorType and once into a specific ErrorNames constant. Codes tied to
 * fetching or parsing the ad response become AdLoadError, while codes about requests, internals or
 * playback become AdError. The IMA message and numeric code are copied into both the message field
 * and a data map, and the original AdError is kept as the exception.
 */
package nl.garnolin.mcdpg.amalia.sdk.ext

import com.google.ads.interactivemedia.v3.api.AdError
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.sdk.exception.ErrorType

/**
 * Both when blocks list the same codes in the same order, so a code added to one needs a matching
 * entry in the other; any code missing from them falls back to AdError with UNKNOWN_ERROR.
 */
fun AdError.toAmaliaPlayerError() = AmaliaPlayerError(
    type = when (errorCode) {
        AdError.AdErrorCode.VAST_EMPTY_RESPONSE -> ErrorType.AdLoadError
        AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR -> ErrorType.AdLoadError
        AdError.AdErrorCode.COMPANION_AD_LOADING_FAILED -> ErrorType.AdLoadError
        AdError.AdErrorCode.FAILED_TO_REQUEST_ADS -> ErrorType.AdError
        AdError.AdErrorCode.INTERNAL_ERROR -> ErrorType.AdError
        AdError.AdErrorCode.INVALID_ARGUMENTS -> ErrorType.AdError
        AdError.AdErrorCode.OVERLAY_AD_LOADING_FAILED -> ErrorType.AdLoadError
        AdError.AdErrorCode.OVERLAY_AD_PLAYING_FAILED -> ErrorType.AdError
        AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> ErrorType.AdError
        AdError.AdErrorCode.UNKNOWN_AD_RESPONSE -> ErrorType.AdError
        AdError.AdErrorCode.UNKNOWN_ERROR -> ErrorType.AdError
        AdError.AdErrorCode.VAST_ASSET_NOT_FOUND -> ErrorType.AdLoadError
        AdError.AdErrorCode.VAST_LINEAR_ASSET_MISMATCH -> ErrorType.AdLoadError
        AdError.AdErrorCode.VAST_LOAD_TIMEOUT -> ErrorType.AdLoadError
        AdError.AdErrorCode.VAST_MALFORMED_RESPONSE -> ErrorType.AdLoadError
        AdError.AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT -> ErrorType.AdLoadError
        AdError.AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH -> ErrorType.AdLoadError
        AdError.AdErrorCode.VAST_TOO_MANY_REDIRECTS -> ErrorType.AdLoadError
        AdError.AdErrorCode.VIDEO_PLAY_ERROR -> ErrorType.AdError
        else -> ErrorType.AdError
    },
    name = when (errorCode) {
        // Not every code has its own name: VAST_EMPTY_RESPONSE, ADS_REQUEST_NETWORK_ERROR and
        // VAST_LOAD_TIMEOUT all become the generic AD_LOAD_ERROR, so callers can only tell them
        // apart through the "code" entry in data.
        AdError.AdErrorCode.VAST_EMPTY_RESPONSE -> ErrorNames.AdLoadError.AD_LOAD_ERROR
        AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR -> ErrorNames.AdLoadError.AD_LOAD_ERROR
        AdError.AdErrorCode.COMPANION_AD_LOADING_FAILED -> ErrorNames.AdLoadError.COMPANION_AD_LOADING_FAILED
        AdError.AdErrorCode.FAILED_TO_REQUEST_ADS -> ErrorNames.AdError.FAILED_TO_REQUEST_ADS
        // The IMA INTERNAL_ERROR is renamed INTERNAL_AD_ERROR on the SDK side.
        AdError.AdErrorCode.INTERNAL_ERROR -> ErrorNames.AdError.INTERNAL_AD_ERROR
        AdError.AdErrorCode.INVALID_ARGUMENTS -> ErrorNames.AdError.INVALID_PARAMS
        AdError.AdErrorCode.OVERLAY_AD_LOADING_FAILED -> ErrorNames.AdLoadError.OVERLAY_AD_LOADING_FAILED
        AdError.AdErrorCode.OVERLAY_AD_PLAYING_FAILED -> ErrorNames.AdError.OVERLAY_AD_PLAYING_FAILED
        AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> ErrorNames.AdError.PLAYLIST_NO_CONTENT_TRACKING
        AdError.AdErrorCode.UNKNOWN_AD_RESPONSE -> ErrorNames.AdError.UNKNOWN_AD_RESPONSE
        AdError.AdErrorCode.UNKNOWN_ERROR -> ErrorNames.AdError.UNKNOWN_ERROR
        AdError.AdErrorCode.VAST_ASSET_NOT_FOUND -> ErrorNames.AdLoadError.VAST_ASSET_NOT_FOUND
        AdError.AdErrorCode.VAST_LINEAR_ASSET_MISMATCH -> ErrorNames.AdLoadError.VAST_LINEAR_ASSET_MISMATCH
        AdError.AdErrorCode.VAST_LOAD_TIMEOUT -> ErrorNames.AdLoadError.AD_LOAD_ERROR
        AdError.AdErrorCode.VAST_MALFORMED_RESPONSE -> ErrorNames.AdLoadError.VAST_MALFORMED_RESPONSE
        AdError.AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT -> ErrorNames.AdLoadError.VAST_MEDIA_LOAD_TIMEOUT
        AdError.AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH -> ErrorNames.AdLoadError.VAST_NONLINEAR_ASSET_MISMATCH
        AdError.AdErrorCode.VAST_TOO_MANY_REDIRECTS -> ErrorNames.AdLoadError.VAST_TOO_MANY_REDIRECTS
        AdError.AdErrorCode.VIDEO_PLAY_ERROR -> ErrorNames.AdError.VIDEO_PLAY_ERROR
        else -> ErrorNames.AdError.UNKNOWN_ERROR
    },
    message = message ?: "",
    data = mutableMapOf<String, Any?>().apply {
        // errorCodeNumber is the numeric IMA code, kept here because the name above may be shared
        // by several codes.
        put("code", errorCodeNumber)
        // A null IMA message becomes an empty string, as in the message field, so this map value
        // is never null.
        put("message", message ?: "")
    },
    exception = this,
)
