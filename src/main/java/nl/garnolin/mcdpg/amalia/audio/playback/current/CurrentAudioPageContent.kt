/*
 * Renders the current-audio page: a full-size background wraps a cross-fading switch between the
 * main player section and the queue section, with a small handle image layered above them.
 * `sectionState` alone decides which section is shown. The page passes its callbacks, icons,
 * colours and action lists on to that section unchanged. One padding value, derived from the
 * handle's spacing, goes to both sections.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.CurrentAudioSectionMain
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue.CurrentAudioSectionQueue
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Composable
internal fun CurrentAudioPageContent(
    sectionState: CurrentAudioSectionState,
    imageUrl: String?,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    showShareIcon: Boolean,
    onShareClick: (ShareInfo) -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    closeQueue: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    openUrl: (String) -> Unit,
) {
    // `Background` picks the blurred-image or plain-colour backdrop and places everything below
    // inside it, so both sections and the handle sit on the same backdrop.
    Background(imageUrl = imageUrl, backgroundColor = backgroundColor) {
        val gutter = 10.dp
        val margin = 5.dp
        // 10.dp + 5.dp gives 15.dp, the same as the handle column's spacer height plus the handle
        // image's height. Passing it to both sections ties their padding to that handle spacing,
        // so changing `gutter` or `margin` moves both together.
        val padding = gutter + margin
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Keying content by the state's class means a fade runs only when switching between
            // `Main` and `Queue`. A new state of the same class recomposes in place without
            // animating.
            AnimatedContent(
                targetState = sectionState,
                label = "AmaliaCurrentAudioSection",
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                contentKey = { it::class },
            ) { state ->
                when (state) {
                    is CurrentAudioSectionState.Main -> {
                        // Arguments are positional, so their order must match
                        // `CurrentAudioSectionMain`'s parameter list. Here `onQueueClick` comes
                        // before `onControlClick`, which differs from this function's own
                        // parameter order.
                        CurrentAudioSectionMain(
                            state,
                            imageUrl,
                            premiumIconRes,
                            liveIconRes,
                            onSeek,
                            onSeekFinished,
                            showShareIcon,
                            onShareClick,
                            onQueueClick,
                            onControlClick,
                            onSpeedClick,
                            actions,
                            activeActions,
                            backgroundColor,
                            foregroundColor,
                            openUrl,
                            padding,
                        )
                    }

                    is CurrentAudioSectionState.Queue -> {
                        // Only the queue section receives `closeQueue`, and it gets no seek, share
                        // or control callbacks, so those interactions exist only in the main
                        // section.
                        CurrentAudioSectionQueue(
                            state,
                            closeQueue,
                            premiumIconRes,
                            actions,
                            activeActions,
                            backgroundColor,
                            foregroundColor,
                            padding,
                        )
                    }
                }
            }
            // Declared after `AnimatedContent` inside the same `Box`, so the handle column is
            // drawn on top of whichever section is showing.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Spacer height uses `gutter`, the first part of the 15.dp `padding` sum.
                Spacer(
                    modifier = Modifier.height(gutter),
                )
                // The handle's height is `margin`, the second part of the `padding` sum. With no
                // content description it is not announced by accessibility services.
                Image(
                    painter = painterResource(id = R.drawable.mcdpg_current_audio_handle),
                    contentDescription = null,
                    modifier = Modifier.height(margin).align(Alignment.CenterHorizontally),
                )
            }
        }
    }
}

@Composable
private fun Background(
    imageUrl: String?,
    backgroundColor: Color,
    content: @Composable () -> Unit,
) {
    // With a non-null URL the image is blurred and faded toward `backgroundColor` at half alpha,
    // and the page content is drawn as its foreground.
    imageUrl?.let {
        BlurredImage(
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxSize(),
            fadeColor = backgroundColor.copy(alpha = 0.5f),
            blurSampling = 8f,
            blurRadius = 40f,
            foreground = {
                content()
            },
        )
    } ?: run {
        // Used only when `imageUrl` is null: a solid `backgroundColor` fill with the content
        // centred.
        Box(
            modifier = Modifier.fillMaxSize().background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) { content() }
    }
}

/**
 * Preview of the main section with mock state and actions, no active actions, and white-on-black
 * colours; every callback is a no-op.
 */
@Preview(showBackground = true, widthDp = 460, heightDp = 800, showSystemUi = true)
@Composable
fun PreviewCurrentAudioPageContent() {
    CurrentAudioPageContent(
        sectionState = CurrentAudioMockData.stateMain,
        imageUrl = "",
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        liveIconRes = R.drawable.mcdpg_current_audio_live,
        onSeek = {},
        onSeekFinished = {},
        showShareIcon = true,
        onShareClick = {},
        onControlClick = {},
        onQueueClick = {},
        onSpeedClick = {},
        closeQueue = {},
        actions = CurrentAudioMockData.actions,
        activeActions = emptyList(),
        backgroundColor = Color.Black,
        foregroundColor = Color.White,
        openUrl = {},
    )
}
