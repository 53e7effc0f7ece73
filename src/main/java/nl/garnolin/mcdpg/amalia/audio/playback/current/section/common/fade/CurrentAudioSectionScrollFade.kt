/*
 * Draws a full-width strip whose vertical gradient runs from the fully transparent background
 * colour to 75% of its opacity. The strip fades in and out as isVisible flips. Its height comes
 * from CurrentAudioSectionScrollFadeValue, so the strip does not size itself to what it overlays.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The suppression covers the alpha literals 0f and 0.75f in the gradient below.
 */
@Suppress("MagicNumber")
@Composable
fun CurrentAudioSectionScrollFade(
    isVisible: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier places the animated wrapper, while the inner Box sets its own width
    // and fixed height.
    AnimatedVisibility(
        modifier = modifier,
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // verticalGradient runs top to bottom, so the strip is clear at its top edge and densest
        // at its bottom edge.
        Box(
            modifier = Modifier.fillMaxWidth().height(CurrentAudioSectionScrollFadeValue.height).background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        backgroundColor.copy(alpha = 0f),
                        backgroundColor.copy(alpha = 0.75f),
                    ),
                ),
            ),
        )
    }
}

@Composable
fun PreviewCurrentAudioSectionScrollFade() {
    // With a transparent colour both gradient stops are invisible, so this preview shows only
    // layout.
    CurrentAudioSectionScrollFade(isVisible = true, backgroundColor = Color.Transparent)
}
