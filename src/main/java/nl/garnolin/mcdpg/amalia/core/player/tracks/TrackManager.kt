/*
 * Lists the current player's subtitle and video tracks and applies or clears track selections.
 * Every access reads fresh Tracks from PlayerManager's player, with no caching. Groups are
 * filtered by type, gated by preference flags, and converted through AmaliaTrackInfo.Factory. Each
 * selection both overrides the player and stores a preference: a locale, a bitrate, "auto" or
 * "off". With no player, reads return empty or null and player calls are skipped, but preferences
 * are still written.
 */
package nl.garnolin.mcdpg.amalia.core.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.exo.AmaliaPlayer

class TrackManager internal constructor(
    private val playerManager: PlayerManager,
    private val trackManagerPrefs: TrackManagerPreferences,
    private val trackInfoFactory: AmaliaTrackInfo.Factory
) {
    class Factory {
        fun create(playerManager: PlayerManager): TrackManager {
            return TrackManager(
                playerManager,
                TrackManagerPreferences(),
                AmaliaTrackInfo.Factory()
            )
        }
    }

    /**
     * Recomputed on each read. The list is empty when HLS subtitles are disabled in preferences.
     */
    val subtitleTrackInfos: List<AmaliaTrackInfo>
        get() {
            val tracks = getSubtitleTracks()
            return tracks.toTrackInfos()
        }

    /**
     * Sorting by bitrate and then using distinctBy keeps the first entry per name, which is the
     * highest bitrate per height. For example, 720p at 3000000 and at 2000000 leaves only 3000000.
     */
    val videoTrackInfos: List<AmaliaTrackInfo>
        get() {
            val tracks = getVideoTracks()
            return tracks.toTrackInfos()
                .sortedByDescending { it.bitrate }
                .distinctBy { it.name }
        }

    /**
     * index restarts at zero for every group, so it is only meaningful together with its group.
     */
    private fun Tracks.forEach(action: (index: Int, group: Tracks.Group, format: Format) -> Unit) {
        this.groups.forEach { group ->
            repeat(group.length) { index ->
                val format = group.getTrackFormat(index)
                action(index, group, format)
            }
        }
    }

    private val amaliaPlayer: AmaliaPlayer?
        get() = playerManager.player

    private val tracks: Tracks
        get() {
            // Falling back to Tracks.EMPTY lets every caller treat a missing player as "no
            // tracks".
            return amaliaPlayer?.getCurrentTracks() ?: Tracks.EMPTY
        }

    private fun getSubtitleTracks(): Tracks {
        return if (trackManagerPrefs.isHlsSubtitlesEnabled) {
            Tracks(tracks.groups.filter { it.type == AmaliaTrackInfoType.Subtitle.toExoTrackType() })
        } else {
            Tracks.EMPTY
        }
    }

    private fun getVideoTracks(): Tracks {
        return if (trackManagerPrefs.isVideoQualitySwitchEnabled) {
            Tracks(tracks.groups.filter { it.type == AmaliaTrackInfoType.Video.toExoTrackType() })
        } else {
            Tracks.EMPTY
        }
    }

    /**
     * Unlike subtitles and video, audio lookup is not gated by any preference.
     */
    private fun getAudioTracks(): Tracks {
        return Tracks(tracks.groups.filter { it.type == AmaliaTrackInfoType.Audio.toExoTrackType() })
    }

    /**
     * Relies on isTrackSelected. If several tracks are selected, the last one visited wins.
     */
    private fun getSelectedSubtitleTrackInfo(): AmaliaTrackInfo? {
        var selectedTrackInfo: AmaliaTrackInfo? = null
        getSubtitleTracks().forEach { index, group, format ->
            if (group.isTrackSelected(index)) {
                selectedTrackInfo = trackInfoFactory.createTrackInfo(index, group, format)
            }
        }
        return selectedTrackInfo
    }

    /**
     * Matches the playing format to a track by Format.id. The last match across all groups wins.
     */
    private fun getSelectedPlayingTrackInfo(playingFormat: Format, tracks: Tracks): AmaliaTrackInfo? {
        var selectedTrackInfo: AmaliaTrackInfo? = null
        tracks.forEach { index, group, format ->
            if (playingFormat.id == format.id) {
                selectedTrackInfo = trackInfoFactory.createTrackInfo(index, group, format)
            }
        }
        return selectedTrackInfo
    }

    private fun Tracks.toTrackInfos(): List<AmaliaTrackInfo> {
        val mutableList = mutableListOf<AmaliaTrackInfo>()
        this.forEach { index, group, format -> mutableList.add(trackInfoFactory.createTrackInfo(index, group, format)) }
        return mutableList
    }

    /**
     * Only subtitles record a preference ("off"). Other types are just disabled on the player.
     */
    fun disableTrack(trackInfoType: AmaliaTrackInfoType) {
        amaliaPlayer?.disableTrack(trackInfoType)

        when (trackInfoType) {
            AmaliaTrackInfoType.Subtitle -> trackManagerPrefs.setPreferredSubtitleLocale("off")
            else -> {}
        }
    }

    /**
     * Overrides are keyed by TrackGroup, then rekeyed by category. Several groups of one category
     * therefore collapse into a single map entry.
     */
    fun getOverrides(type: AmaliaTrackInfoType): Map<AmaliaTrackInfoType, TrackSelectionOverride> {
        val amaliaPlayer = amaliaPlayer ?: return mapOf()

        return amaliaPlayer.getTrackOverrides()
            .filter { it.key.type.toAmaliaTrackInfoType() == type }
            .mapKeys { it.key.type.toAmaliaTrackInfoType() }
    }

    fun getSelectedTrackInfo(type: AmaliaTrackInfoType): AmaliaTrackInfo? {
        return when (type) {
            // Uses the format currently playing, not selection flags. It returns null when video
            // quality switching is disabled, since the candidate list is then empty.
            AmaliaTrackInfoType.Video -> amaliaPlayer?.getCurrentVideoFormat()?.let { getSelectedPlayingTrackInfo(it, getVideoTracks()) }
            AmaliaTrackInfoType.Subtitle -> getSelectedSubtitleTrackInfo()
            AmaliaTrackInfoType.Audio -> amaliaPlayer?.getCurrentAudioFormat()?.let { getSelectedPlayingTrackInfo(it, getAudioTracks()) }
            AmaliaTrackInfoType.Unknown -> null
        }
    }

    fun selectAdaptiveVideo() {
        amaliaPlayer?.setVideoTrackAuto()
        trackManagerPrefs.setPreferredVideoBitrate("auto")
    }

    /**
     * Audio and Unknown selections are ignored.
     */
    fun selectTrack(trackInfo: AmaliaTrackInfo) {
        when (trackInfo.type) {
            AmaliaTrackInfoType.Video -> selectVideoTrack(trackInfo)
            AmaliaTrackInfoType.Subtitle -> selectSubtitleTrack(trackInfo)
            AmaliaTrackInfoType.Unknown -> {}
            AmaliaTrackInfoType.Audio -> {}
        }
    }

    private fun selectSubtitleTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        // The stored locale can be empty when the format has no language.
        trackManagerPrefs.setPreferredSubtitleLocale(trackInfo.locale)
    }

    private fun selectVideoTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        // The bitrate is stored as a decimal string, so 2500000 becomes "2500000".
        trackManagerPrefs.setPreferredVideoBitrate(trackInfo.bitrate.toString())
    }
}
