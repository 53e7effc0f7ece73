/*
 * Turns one track of a media3 track group into a subtitle or video track, keeping the group and
 * index so a selection can point back at it.
 */
package nl.garnolin.mcdpg.amalia.video.player.mapper

import androidx.media3.common.Format
import androidx.media3.common.Tracks
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack

/** Makes the selectable tracks of a media3 track group. */
class VideoTrackMapper {
    /**
     * Whether the track is selected comes straight from media3's own record for the group.
     */
    fun mapToSubtitleTrack(index: Int, group: Tracks.Group): AmaliaVideoTrack.SubtitleTrack {
        val format = group.getTrackFormat(index)
        // A format with no language yields an empty locale, which also becomes the name when there
        // is no label.
        val locale = format.language ?: ""
        return AmaliaVideoTrack.SubtitleTrack(
            group = group.mediaTrackGroup,
            index = index,
            name = format.label ?: locale,
            isSelected = group.isTrackSelected(index),
            locale = locale,
        )
    }

    /** Only the track whose format is [formatInUse] counts as selected: with none, quality is automatic. */
    fun mapToVideoTrack(index: Int, group: Tracks.Group, formatInUse: Format?): AmaliaVideoTrack.VideoTrack {
        // Name example: height 720 gives "720p"; height 0 with bitrate 1500000 gives "1500 kbps".
        // Selection needs both id and bitrate to equal the format in use.
        val format = group.getTrackFormat(index)
        return AmaliaVideoTrack.VideoTrack(
            group = group.mediaTrackGroup,
            index = index,
            name = if (format.height > 0) "${format.height}p" else "${format.bitrate / 1000} kbps",
            isSelected = formatInUse != null && formatInUse.id == format.id && formatInUse.bitrate == format.bitrate,
            bitrate = format.bitrate,
        )
    }
}
