/*
 * Either hidden, or visible with its track list; the Visible subtypes fix that list to quality
 * tracks or subtitle tracks.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.track

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoTrack

/** Whether the track sheet shows, and for which kind of track. */
public sealed interface VideoTrackSheetState {
    public data object Hidden : VideoTrackSheetState

    public sealed interface Visible : VideoTrackSheetState {
        /**
         * Lets the sheet read the tracks without knowing which kind it shows.
         */
        public val tracks: List<AmaliaVideoTrack>

        public data class Quality(override val tracks: List<AmaliaVideoTrack.VideoTrack>) : Visible

        public data class Subtitles(override val tracks: List<AmaliaVideoTrack.SubtitleTrack>) : Visible
    }
}
