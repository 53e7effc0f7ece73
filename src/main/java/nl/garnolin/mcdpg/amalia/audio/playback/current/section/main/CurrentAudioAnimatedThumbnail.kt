/*
 * Shows the artwork as a square image with rounded corners and animates whenever imageUrl changes.
 * The change argument picks the transition: a leftward slide for ForwardsInQueue, a rightward
 * slide for BackwardsInQueue, and a crossfade for Other. Only a new URL starts an animation, so
 * passing a different change with the same URL animates nothing. The transition spec reads change
 * at the moment the URL switches, so callers must update both values together.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

@Composable
fun CurrentAudioAnimatedThumbnail(
    imageUrl: String?,
    change: CurrentAudioSectionState.Main.Change,
    imageSideMargin: Dp,
    modifier: Modifier = Modifier,
) {
    // AnimatedContent compares targets by equality, and null is a valid target that reaches
    // AsyncImage as the model.
    AnimatedContent(
        modifier = modifier,
        targetState = imageUrl,
        transitionSpec = {
            when (change) {
                // Both halves slide left, so the new image enters from the right edge while the
                // old one leaves past the left edge.
                CurrentAudioSectionState.Main.Change.ForwardsInQueue ->
                    slideIntoContainer(towards = SlideDirection.Left) togetherWith
                        slideOutOfContainer(towards = SlideDirection.Left)

                CurrentAudioSectionState.Main.Change.BackwardsInQueue ->
                    slideIntoContainer(towards = SlideDirection.Right) togetherWith
                        slideOutOfContainer(towards = SlideDirection.Right)

                // Any change that is neither forward nor backward gets a plain crossfade with no
                // movement.
                CurrentAudioSectionState.Main.Change.Other ->
                    fadeIn() togetherWith fadeOut()
            }
        },
        label = "Audio image",
    ) { url ->
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Padding comes before aspectRatio, so the square is measured from the width left
            // after both margins. For example, a 360 dp container with 10 dp margins gives a 340
            // dp square. Clipping happens after sizing, and Crop fills the square without
            // letterboxing. The lambda's url is used rather than imageUrl, so the outgoing image
            // keeps its old URL while it animates away.
            AsyncImage(
                modifier = Modifier
                    .padding(horizontal = imageSideMargin)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(10.dp)),
                model = url,
                placeholder = previewPlaceholder(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun PreviewCurrentAudioAnimatedThumbnail() {
    // With change set to Other, any URL change in this preview would only crossfade.
    CurrentAudioAnimatedThumbnail(
        imageUrl = "",
        change = CurrentAudioSectionState.Main.Change.Other,
        imageSideMargin = 10.dp,
    )
}
