/*
 * Draws a clickable playback-speed control: a text label built from the `speed` string, followed
 * by a small round dot that shows whether that speed is active. Both the visible label and the
 * accessibility description come from `provideString` using the same `speed` value, so the caller
 * decides how the speed is formatted. Clicks go straight to `onSpeedClick`; the selection state
 * lives with the caller and arrives through `isActive`.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun MiniplayerSpeedButton(
    isActive: Boolean,
    speed: String,
    onSpeedClick: () -> Unit,
    foregroundColor: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
) {
    // Screen readers announce this string instead of the visible label, because the outer `Box`
    // replaces the semantics of its children with it.
    val contentDescriptionSpeed = provideString(StringKey.Common.ContentDescription.Speed(speed))
    val speedLabel = provideString(StringKey.Media.Audio.Current.Speed(speed))
    Box(
        modifier = modifier
            .clearAndSetSemantics { contentDescription = contentDescriptionSpeed }
            .clickable { onSpeedClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The content is 8dp, then the label, then 4dp, then a 4dp dot. The dot is hidden with
        // alpha 0 rather than removed, so the row keeps the same width whether `isActive` is true
        // or false. As a result, the label does not shift when the state changes.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(8.dp))
            Text(
                text = speedLabel,
                color = foregroundColor,
                fontSize = 16.sp,
                fontWeight = fontWeight,
                lineHeight = 19.sp,
            )
            Spacer(Modifier.width(4.dp))
            // Indicator dot, only visible while the speed is active
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .background(
                        color = foregroundColor.copy(alpha = if (isActive) 1f else 0f),
                        shape = CircleShape,
                    ),
            )
        }
    }
}

/**
 * Shows the inactive state with speed "1" in a fixed 50dp square, so the dot takes its space but
 * stays invisible.
 */
@Preview
@Composable
fun PreviewMiniplayerSpeedButton() {
    MiniplayerSpeedButton(
        isActive = false,
        speed = "1",
        onSpeedClick = { },
        foregroundColor = Color.Black,
        fontWeight = FontWeight.Normal,
        modifier = Modifier.size(50.dp),
    )
}
