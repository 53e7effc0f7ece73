/*
 * Holds the subtitle cues the state reducer stores for display.
 */
package nl.garnolin.mcdpg.amalia.video.player.model

import androidx.media3.common.text.Cue

data class AmaliaSubtitleCues(val cues: List<Cue>)
