/*
 * Shows a Material 3 playback slider only when the main section state asks for it. The slider
 * takes its position from the state's progress fraction and passes drags and releases out through
 * the two callbacks, so the caller owns the position. All three slider colors come from one
 * foreground color, with the inactive track at 30% alpha.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState


/**
 * The slider never moves on its own: onSeek gets each new fraction during a drag, but the thumb
 * only follows once the caller supplies an updated progressFraction, and onSeekFinished fires on
 * release.
 */
@Composable
internal fun CurrentAudioSeekbar(
    state: CurrentAudioSectionState.Main,
    sideMargin: Dp,
    foregroundColor: Color,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When showSeekbar is false nothing is emitted and the slider takes no space; a null
    // progressFraction puts the thumb at 0f, and with steps = 0 the value is continuous over 0..1.
    // Worked example: a 15.dp side margin becomes 15 - 4 = 11.dp of padding on each side.
    if (state.showSeekbar) {

        // Get seekbar values

        // Compensate for half of the slider's 8dp thumb so it lines up with the side margin
        val sideMargin = sideMargin - (8.dp / 2)

        // Get seekbar colors

        val colors = SliderDefaults.colors(
            thumbColor = foregroundColor,
            activeTrackColor = foregroundColor,
            inactiveTrackColor = foregroundColor.copy(alpha = 0.3f)
        )

        // Create and show seekbar

        Slider(
            value = state.progressFraction ?: 0f,
            onValueChange = onSeek,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = sideMargin),
            steps = 0,
            onValueChangeFinished = onSeekFinished,
            colors = colors
        )
    }
}

/**
 * The transparent foreground draws the thumb and both tracks with zero alpha here.
 */
@Preview
@Composable
fun PreviewCurrentAudioSeekbar() {

    // Show current audio section seekbar

    CurrentAudioSeekbar(
        state = CurrentAudioMockData.stateMain,
        sideMargin = 15.dp,
        foregroundColor = Color.Transparent,
        onSeek = { },
        onSeekFinished = { }
    )
}
