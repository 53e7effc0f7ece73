/*
 * Keeps ExoPlayer's video-quality and subtitle selection in sync with choices persisted in
 * VideoPlayerTrackStorage. On creation it reads the stored bitrate and subtitle locale in a
 * coroutine and applies them to the player's track selection parameters. User actions
 * (selectTrack, selectAdaptiveQuality, disableSubtitleTrack) change the parameters at once and
 * then save the matching preference asynchronously on the same scope. getTracks builds the track
 * lists shown to callers from the player's current track groups through VideoTrackMapper. The
 * shared state is the player's trackSelectionParameters, which every method rebuilds with
 * buildUpon rather than replacing wholesale.
 */
package nl.garnolin.mcdpg.amalia.video.player.core

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTracks

internal class VideoPlayerTrackManager(
    private val player: ExoPlayer,
    private val coroutineScope: CoroutineScope,
    private val trackMapper: VideoTrackMapper,
    private val trackStorage: VideoPlayerTrackStorage,
) {
    private val videoType = C.TRACK_TYPE_VIDEO
    private val subtitleType = C.TRACK_TYPE_TEXT

    init {
        // Restoring preferences runs in a coroutine because storage reads suspend; the parameters
        // are read from the player when the coroutine runs, not when the constructor runs.
        coroutineScope.launch { setupPreferredTracks(player) }
    }

    private fun hasActiveVideoTrack(player: ExoPlayer): Boolean {
        val overrides = player.trackSelectionParameters.overrides
        if (overrides.isEmpty()) return false
        // A video override exists only after selectQualityTrack pins a track, because "auto" and
        // selectAdaptiveQuality both clear video overrides, so this reports whether a specific
        // quality is pinned.
        return overrides.keys.any { it.type == videoType }
    }

    /**
     * Clearing the type's overrides first leaves exactly one pinned track per type, and
     * re-enabling the type undoes an earlier disableSubtitleTrack.
     */
    private fun overrideTrack(trackType: Int, track: AmaliaVideoTrack) {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .clearOverridesOfType(trackType)
            .setTrackTypeDisabled(trackType, false)
            .addOverride(TrackSelectionOverride(track.group, track.index))
            .build()
    }

    private suspend fun selectPreferredQualityTrack(builder: TrackSelectionParameters.Builder): TrackSelectionParameters.Builder {
        // Quality (adaptively)
        val preferredQualityBitrate = trackStorage.getPreferredVideoBitrate()
        // "auto" drops any pinned quality; any other stored value is parsed as a maximum bitrate,
        // so "2500000" caps adaptive selection at 2,500,000, while a non-numeric value changes
        // nothing.
        if (preferredQualityBitrate == "auto") {
            builder.clearOverridesOfType(videoType)
        } else {
            preferredQualityBitrate.toIntOrNull()?.let {
                builder.setMaxVideoBitrate(it)
            }
        }
        return builder
    }

    private suspend fun selectPreferredSubtitleTrack(builder: TrackSelectionParameters.Builder): TrackSelectionParameters.Builder {
        // Subtitle locale
        val preferredSubtitleLocale = trackStorage.getPreferredSubtitleLocale()
        // "off" disables text tracks; any other stored value is passed to ExoPlayer as the
        // preferred text language.
        if (preferredSubtitleLocale == "off") {
            builder.setTrackTypeDisabled(subtitleType, true)
        } else {
            builder.setPreferredTextLanguage(preferredSubtitleLocale)
        }
        return builder
    }

    private fun selectQualityTrack(track: AmaliaVideoTrack.VideoTrack) {
        overrideTrack(videoType, track)
        coroutineScope.launch {
            // The bitrate is saved as a string and comes back on the next restore as a bitrate
            // cap, not as a pinned override.
            trackStorage.setPreferredVideoBitrate(track.bitrate.toString())
        }
    }

    private fun selectSubtitleTrack(track: AmaliaVideoTrack.SubtitleTrack) {
        overrideTrack(subtitleType, track)
        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale(track.locale)
        }
    }

    private suspend fun setupPreferredTracks(player: ExoPlayer) {
        val builder = player.trackSelectionParameters.buildUpon()
        // Both preferences go onto one builder, so the player gets a single parameter update.
        player.trackSelectionParameters =
            selectPreferredSubtitleTrack(builder)
                .let { selectPreferredQualityTrack(it) }
                .build()
    }

    fun disableSubtitleTrack() {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(subtitleType, true)
            .build()
        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale("off")
        }
    }

    fun getTracks(): AmaliaVideoTracks {
        val subtitleTracks = mutableListOf<AmaliaVideoTrack.SubtitleTrack>()
        val unfilteredVideoTracks = mutableListOf<AmaliaVideoTrack.VideoTrack>()

        // The current video format goes to the mapper only while a quality is pinned; in adaptive
        // mode it is null.
        val formatOfTrackInUse: Format? = player.videoFormat.takeIf { hasActiveVideoTrack(player) }

        player.currentTracks.groups.forEach { group ->
            when (group.type) {
                subtitleType -> {
                    for (trackIndex in 0 until group.length) {
                        subtitleTracks += trackMapper.mapToSubtitleTrack(trackIndex, group)
                    }
                }

                videoType -> {
                    for (trackIndex in 0 until group.length) {
                        unfilteredVideoTracks +=
                            trackMapper.mapToVideoTrack(trackIndex, group, formatOfTrackInUse)
                    }
                }

                else -> {
                    // ignore
                }
            }
        }
        // Sorting by bitrate, highest first, before distinctBy keeps the highest-bitrate track for
        // each name, e.g. two "720p" entries at 2M and 3M leave only the 3M one.
        val videoTracks = unfilteredVideoTracks.sortedByDescending { it.bitrate }.distinctBy { it.name }

        return AmaliaVideoTracks(subtitleTracks, videoTracks)
    }

    fun selectAdaptiveQuality() {
        // Int.MAX_VALUE lifts any bitrate cap set when a stored numeric preference was restored.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .clearOverridesOfType(videoType)
            .setMaxVideoBitrate(Int.MAX_VALUE)
            .build()
        coroutineScope.launch { trackStorage.setPreferredVideoBitrate("auto") }
    }

    fun selectTrack(track: AmaliaVideoTrack) {
        when (track) {
            is AmaliaVideoTrack.SubtitleTrack -> selectSubtitleTrack(track)
            is AmaliaVideoTrack.VideoTrack -> selectQualityTrack(track)
        }
    }

    class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val trackMapper: VideoTrackMapper,
        private val trackStorage: VideoPlayerTrackStorage,
    ) {
        fun create(
            exoPlayer: ExoPlayer,
        ): VideoPlayerTrackManager {
            // Each manager gets its own scope on mainDispatcher, so its restore coroutine and
            // preference writes run on that dispatcher.
            val coroutineScope = CoroutineScope(mainDispatcher)
            return VideoPlayerTrackManager(exoPlayer, coroutineScope, trackMapper, trackStorage)
        }
    }
}
