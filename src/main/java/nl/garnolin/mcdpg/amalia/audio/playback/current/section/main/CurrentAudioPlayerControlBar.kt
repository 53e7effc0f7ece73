/*
 * Draws a centered row of media control buttons for the current audio player. Each
 * CurrentAudioControl is mapped to an icon, an accessibility string and an icon height, and a tap
 * is passed back to the caller along with its control. The play/pause state only changes the
 * TogglePlay button. A preview renders every control on a black background.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Buttons appear left to right in the order of controls. An empty list gives an empty row, and a
 * repeated control gives repeated buttons.
 */
@Composable
public fun CurrentAudioPlayerControlBar(
    isPlaying: Boolean,
    controls: List<CurrentAudioControl>,
    onControlClick: (CurrentAudioControl) -> Unit,
    modifier: Modifier = Modifier
) {
    // The full-width Box centers the Row, so the buttons cluster in the middle instead of
    // spreading across the width.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // All three when expressions have no else branch, so adding a control to
            // CurrentAudioControl stops compilation until each gets a branch.
            controls.forEach { control ->
                val imageRes = when (control) {
                    CurrentAudioControl.SkipToPrevious -> R.drawable.mcdpg_current_audio_control_skip_to_previous
                    CurrentAudioControl.SeekBackwards -> R.drawable.mcdpg_media_notification_rewind
                    // The icon shows the action a tap will take: pause while playing, play while
                    // paused.
                    CurrentAudioControl.TogglePlay -> if (isPlaying) R.drawable.mcdpg_current_audio_control_pause
                    else R.drawable.mcdpg_current_audio_control_play
                    CurrentAudioControl.SeekForwards -> R.drawable.mcdpg_media_notification_forward
                    CurrentAudioControl.SkipToNext -> R.drawable.mcdpg_current_audio_control_skip_to_next
                }

                val description = when (control) {
                    CurrentAudioControl.SkipToPrevious -> StringKey.Media.Audio.Control.SkipToPrevious
                    CurrentAudioControl.SeekBackwards -> StringKey.Media.Audio.Control.SeekBackwards
                    // This uses the same isPlaying choice as the icon, so screen readers announce
                    // the action the tap performs.
                    CurrentAudioControl.TogglePlay -> if (isPlaying)
                        StringKey.Common.ContentDescription.MediaAction.Pause
                    else
                        StringKey.Common.ContentDescription.MediaAction.Play

                    CurrentAudioControl.SeekForwards -> StringKey.Media.Audio.Control.SeekForwards
                    CurrentAudioControl.SkipToNext -> StringKey.Media.Audio.Control.SkipToNext
                }

                // Only the icon's height changes; each tap area stays 50dp square. For example,
                // TogglePlay at 50dp fills its box, while a seek icon at 14dp leaves 18dp of
                // padding above and below.
                val imageHeight = when (control) {
                    CurrentAudioControl.SkipToPrevious -> 24.dp
                    CurrentAudioControl.SeekBackwards -> 14.dp
                    CurrentAudioControl.TogglePlay -> 50.dp
                    CurrentAudioControl.SeekForwards -> 14.dp
                    CurrentAudioControl.SkipToNext -> 24.dp
                }

                // The lambda captures the current control, so onControlClick learns which button
                // was tapped.
                Button(
                    imageRes,
                    description,
                    imageHeight,
                    onClick = { onControlClick(control) }
                )
            }
        }
    }
}

@Composable
fun PreviewCurrentAudioPlayerControlBar() {
    Box(
        modifier = Modifier
            .background(Color.Black)
    ) {
        // isPlaying is true here, so the preview shows the pause icon.
        CurrentAudioPlayerControlBar(
            isPlaying = true,
            controls = CurrentAudioControl.entries,
            onControlClick = {}
        )
    }
}

// Square tap target with the control icon centered inside.
@Composable
private fun Button(
    @DrawableRes imageRes: Int,
    contentDescription: StringKey,
    imageHeight: Dp,
    onClick: () -> Unit
) {
    // A width of 50dp with aspect ratio 1 gives every control a 50x50dp area. Five controls with
    // 10dp spacing take 5·50 + 4·10 = 290dp.
    Box(
        modifier = Modifier
            .width(50.dp)
            .aspectRatio(1f)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Only the height is fixed; the width follows the drawable's own proportions.
        Image(
            painter = painterResource(imageRes),
            contentDescription = provideString(contentDescription),
            modifier = Modifier.height(imageHeight)
        )
    }
}
