/*
 * Holds the fixed 90 dp height shared by the scroll fade strip.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade

import androidx.compose.ui.unit.dp

/**
 * Dimensions for [CurrentAudioSectionScrollFade].
 */
object CurrentAudioSectionScrollFadeValue {
    val height = 90.dp
}
