/*
 * A track the user can pick, pointing back into media3 by group and index; video tracks add a
 * bitrate, subtitle tracks a locale.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

import androidx.media3.common.TrackGroup

/** A selectable track: [index] within the player's track [group]. */
sealed interface AmaliaVideoTrack {
    val group: TrackGroup
    val index: Int
    val name: String
    val isSelected: Boolean

    /**
     * Built by VideoTrackMapper, and selected only when it is the format in use.
     */
    data class VideoTrack(
        override val group: TrackGroup,
        override val index: Int,
        override val name: String,
        override val isSelected: Boolean,
        val bitrate: Int,
    ) : AmaliaVideoTrack

    data class SubtitleTrack(
        override val group: TrackGroup,
        override val index: Int,
        override val name: String,
        override val isSelected: Boolean,
        val locale: String,
    ) : AmaliaVideoTrack
}
