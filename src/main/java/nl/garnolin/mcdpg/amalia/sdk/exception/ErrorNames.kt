/*
 * Groups error names into one enum for each ErrorType category, and all of them share the
 * ErrorName interface so AmaliaPlayerError can accept any of them. The value string is what toMap
 * emits as the name. Nothing ties a name's enum to the matching ErrorType, so callers must pair
 * the two themselves.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class ErrorNames {
    /**
     * The value string is what gets emitted; the enum constant names never reach the map.
     */
    interface ErrorName {
        val value: String
    }

    /**
     * Each of the single-entry enums gives its type (Unexpected, RemoteError, ConnectionError,
     * PlayerError or Unknown) exactly one name.
     */
    enum class Unexpected(override val value: String) : ErrorName {
        UNEXPECTED("unexpected")
    }

    /**
     * Values vary in case and form, e.g. onAdLoadError and InternalAdLoadError, so consumers must
     * match them exactly.
     */
    enum class AdLoadError(override val value: String) : ErrorName {
        AD_LOAD_ERROR("onAdLoadError"),
        NO_AD_URI_PROVIDED("noAdUriProvided"),
        VAST_ASSET_NOT_FOUND("vastAssetNotFound"),
        VAST_MALFORMED_RESPONSE("vastMalformedResponse"),
        VAST_MEDIA_LOAD_TIMEOUT("vastMediaLoadTimeout"),
        VAST_NONLINEAR_ASSET_MISMATCH("vastNonLinearAssetMismatch"),
        VAST_TOO_MANY_REDIRECTS("vastTooManyRedirects"),
        INTERNAL_AD_LOAD_ERROR("InternalAdLoadError"),
        OVERLAY_AD_LOADING_FAILED("overlayAdLoadingFailed"),
        COMPANION_AD_LOADING_FAILED("companionAdLoadingFailed"),
        VAST_LINEAR_ASSET_MISMATCH("vastLinearAssetMismatch")
    }

    enum class AdError(override val value: String) : ErrorName {
        FAILED_TO_REQUEST_ADS("failedToRequestAds"),
        AD_PLAYBACK_ERROR("adPlaybackError"),
        INTERNAL_AD_ERROR("internalAdError"),
        /**
         * The emitted value invalidParameters differs from the constant name.
         */
        INVALID_PARAMS("invalidParameters"),
        UNKNOWN_AD_RESPONSE("unknownAdResponse"),
        UNKNOWN_ERROR("unknownError"),
        OVERLAY_AD_PLAYING_FAILED("overlayAdPlayingFailed"),
        PLAYLIST_NO_CONTENT_TRACKING("playlistNoContentTracking"),
        /**
         * The emitted value videoPlayerError differs from the constant name.
         */
        VIDEO_PLAY_ERROR("videoPlayerError")
    }

    enum class RemoteError(override val value: String) : ErrorName {
        REMOTE_ERROR("remoteError")
    }

    enum class ConnectionError(override val value: String) : ErrorName {
        CONNECTION_FAILED("connectionFailed")
    }

    enum class PlayerError(override val value: String) : ErrorName {
        PLAYER_ERROR("playerError")
    }

    enum class DeviceError(override val value: String) : ErrorName {
        MEMORY("outOfMemory"),
        NO_DECODER("noDecoder"),
        NO_SECURE_DECODER("noSecureDecoder"),
        QUERYING_DECODERS_FAILED("queryingDecodersFailed"),
        INSTANTIATING_DECODER_FAILED("instantiatingDecoderFailed")
    }

    enum class ContentError(override val value: String) : ErrorName {
        CONTENT_ERROR("contentError"),
        NO_SRC_URI_PROVIDED ("noSrcUriProvided"),
        INVALID_SRC_URI("invalidSrcUriProvided"),
        UNRECOGNIZED_MEDIA_FORMAT("unrecognizedMediaFormat"),
        NOT_ALLOWED("notAllowed")
    }

    enum class Unknown(override val value: String) : ErrorName {
        UNKNOWN("unknown")
    }
}
