/*
 * Builds AmaliaTrackInfo descriptors for one format inside a media3 track group.
 * Factory.createTrackInfo reads the group's track type and picks the subtitle or video builder.
 * Video names are the height plus "p", so a height of 720 gives "720p". Subtitle names are the
 * label plus " CC" when the mime type is a closed-caption one. Subtitles always carry zero bitrate
 * and zero fps.
 */
package nl.garnolin.mcdpg.amalia.core.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks

/**
 * index is the format's position inside group, so group and index together identify the track that
 * gets overridden on the player.
 */
data class AmaliaTrackInfo(
    val type: AmaliaTrackInfoType,
    val group: TrackGroup,
    val index: Int,
    val locale: String,
    val name: String,
    val bitrate: Long,
    val fps: Float,
) {
    internal class Factory {
        companion object {
            private const val CC_POSTFIX = " CC"
            private const val P_POSTFIX = "p"
        }

        /**
         * Only CEA-608, CEA-708 and MP4-embedded CEA-608 sample types count as closed captions.
         */
        private fun isClosedCaptions(format: Format): Boolean {
            return format.sampleMimeType in listOf(
                MimeTypes.APPLICATION_CEA608, MimeTypes.APPLICATION_CEA708, MimeTypes.APPLICATION_MP4CEA608
            )
        }

        private fun toName(format: Format, type: AmaliaTrackInfoType): String {
            return when (type) {
                AmaliaTrackInfoType.Video -> "${format.height}$P_POSTFIX"
                // A label "English" with CEA-608 gives "English CC". A missing label on a
                // non-caption format gives an empty name.
                AmaliaTrackInfoType.Subtitle -> "${format.label ?: ""}${if (isClosedCaptions(format)) CC_POSTFIX else ""}"
                else -> ""
            }
        }

        /**
         * Bitrate and fps are fixed at zero because subtitles have no quality ranking.
         */
        private fun createSubtitleTrackInfo(index: Int, group: Tracks.Group, format: Format): AmaliaTrackInfo {
            return AmaliaTrackInfo(
                type = group.type.toAmaliaTrackInfoType(),
                group = group.mediaTrackGroup,
                index = index,
                locale = format.language ?: "",
                name = toName(format, group.type.toAmaliaTrackInfoType()),
                bitrate = 0,
                fps = 0.0f
            )
        }

        /**
         * Bitrate is widened from Int to Long. Both bitrate and frameRate are copied from the
         * format as they are, including media3 unset values.
         */
        private fun createVideoTrackInfo(index: Int, group: Tracks.Group, format: Format): AmaliaTrackInfo {
            return AmaliaTrackInfo(
                type = group.type.toAmaliaTrackInfoType(),
                group = group.mediaTrackGroup,
                index = index,
                locale = format.language ?: "",
                name = toName(format, group.type.toAmaliaTrackInfoType()),
                bitrate = format.bitrate.toLong(),
                fps = format.frameRate
            )
        }

        /**
         * Audio groups also reach the video builder, because toAmaliaTrackInfoType maps them to
         * Video. Only Unknown-typed groups hit the exception.
         */
        fun createTrackInfo(index: Int, group: Tracks.Group, format: Format): AmaliaTrackInfo {
            return when (group.type.toAmaliaTrackInfoType()) {
                AmaliaTrackInfoType.Subtitle -> createSubtitleTrackInfo(index, group, format)
                AmaliaTrackInfoType.Video -> createVideoTrackInfo(index, group, format)
                else -> throw IllegalArgumentException("Invalid type")
            }
        }
    }
}
