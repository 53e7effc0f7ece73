/*
 * The subtitle and video tracks a player offers, by kind.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

data class AmaliaVideoTracks(
    val subtitleTracks: List<AmaliaVideoTrack.SubtitleTrack>,
    val videoTracks: List<AmaliaVideoTrack.VideoTrack>,
)
