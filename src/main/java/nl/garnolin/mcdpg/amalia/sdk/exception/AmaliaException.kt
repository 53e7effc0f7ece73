/*
 * Base class for the SDK's coded errors, where each subclass fixes a name, a negative error code
 * and a fatal flag, and each instance can be emitted as a map.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * The message is the name followed by the code in brackets, with Fatal in front when fatal, e.g.
 * FatalAmaliaGenericException(-30000).
 */
open class AmaliaException(
    exceptionName: String,
    val errorCode: Int,
    val isFatal: Boolean
) : Exception(("Fatal".takeIf { isFatal } ?: "") + exceptionName + "($errorCode)"), Emittable {

    // The player's own failures say only whether they are expected; each of them stops playback.
    constructor(errorCode: Int, name: String, @Suppress("UNUSED_PARAMETER") isExpected: Boolean) : this(name, errorCode, true)

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "errorcode" to errorCode,
            "isFatal" to isFatal
        )
    }

    // Prints the map rather than the exception message.
    override fun toString(): String = toMap().toString()

    // Codes fall into ranges: video from -1000 to -5003, audio from -11000 to -15003, config at
    // -21000 and internal at -30000; the backend builders subtract from these bases.
    companion object {
        const val ERROR_CODE_AMALIA_INTERNAL = -30_000

        const val ERROR_CODE_AUDIO_BACKEND = -11_000
        const val ERROR_CODE_AUDIO_NOT_ALLOWED = -12_000
        const val ERROR_CODE_AUDIO_PLAYBACK = -13_000
        const val ERROR_CODE_AUDIO_GENERAL_NO_STREAMS = -15_001
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE = -15_002
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM = -15_003

        const val ERROR_CODE_CONFIG_BACKEND = -21_000

        const val ERROR_CODE_VIDEO_BACKEND = -1_000
        const val ERROR_CODE_VIDEO_NOT_ALLOWED = -2_000
        const val ERROR_CODE_VIDEO_PLAYBACK = -3_000
        const val ERROR_CODE_VIDEO_ADS = -4_000
        const val ERROR_CODE_VIDEO_GENERAL_NO_STREAMS = -5_001
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE = -5_002
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM = -5_003

        // Derived as -3000 - 7 = -3007.
        const val ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND = ERROR_CODE_VIDEO_PLAYBACK - 7
    }
}
