/*
 * Converts between media3 C.TRACK_TYPE_* integers and the library's track categories, in both
 * directions, for filtering groups and building track info.
 */
package nl.garnolin.mcdpg.amalia.core.player.tracks

import androidx.media3.common.C

enum class AmaliaTrackInfoType { Subtitle, Video, Audio, Unknown }

// Audio groups are mapped to Video here as well.
internal fun Int.toAmaliaTrackInfoType(): AmaliaTrackInfoType {
    return when (this) {
        C.TRACK_TYPE_AUDIO,
        C.TRACK_TYPE_VIDEO -> AmaliaTrackInfoType.Video

        C.TRACK_TYPE_TEXT -> AmaliaTrackInfoType.Subtitle
        else -> AmaliaTrackInfoType.Unknown
    }
}

/**
 * Audio maps back to TRACK_TYPE_AUDIO, so this is not the inverse of the function above for audio.
 * Unknown gives C.INDEX_UNSET, which matches no group type.
 */
internal fun AmaliaTrackInfoType.toExoTrackType(): Int {
    return when (this) {
        AmaliaTrackInfoType.Video -> C.TRACK_TYPE_VIDEO
        AmaliaTrackInfoType.Subtitle -> C.TRACK_TYPE_TEXT
        AmaliaTrackInfoType.Audio -> C.TRACK_TYPE_AUDIO
        else -> C.INDEX_UNSET
    }
}
