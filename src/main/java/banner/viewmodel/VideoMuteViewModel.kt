/*
 * Shows a mute/unmute toggle for a video, built from a NativeAdModel.VideoMute and driven by the
 * state holders in VideoState. The playback states feed a derived flag that fades the button in or
 * out according to the model's visibility setting. The mute state picks the icon and decides
 * whether a click calls unmute or mute. Padding and optional width and height come from the model,
 * and the test tag is attached to the button for UI tests.
 */
package banner.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import banner.R
import videoplayer.VideoState
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class VideoMuteViewModel(private val nativeAdModel: NativeAdModel.VideoMute, private val videoState: VideoState, private val testTag: String): BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // states
        val isMuted = remember { videoState.isMuted }
        // The state holders are remembered rather than their values, so reading .value below
        // subscribes this composition and the derived flag to later changes.
        val isVideoVisible = remember { videoState.isVideoVisible }
        val isVideoPlaying = remember { videoState.isVideoPlaying }
        val isVideoReady = remember { videoState.isVideoReady }
        val isVideoEnded = remember { videoState.isVideoEnded }
        val canPlayVideo = remember { videoState.canPlayVideo }

        // when true, the mute button is hidden
        val showMute = remember {
            // derivedStateOf recomputes only when one of the five state values read inside
            // changes, and the composition reacts only when the result itself flips.
            derivedStateOf {
                isDisjoint(
                    videoState = nativeAdModel.visibility,
                    isVideoVisible = isVideoVisible.value,
                    isVideoPlaying = isVideoPlaying.value,
                    isVideoReady = isVideoReady.value,
                    isVideoEnded = isVideoEnded.value,
                    canPlayVideo = canPlayVideo.value
                )
            }
        }

        // The button is shown while the derived flag is false, and each change fades rather than
        // snaps.
        AnimatedVisibility(
            visible = !showMute.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            MaterialTheme {
                val customSize = nativeAdModel.size
                // Each click reads the current mute state, so the same button toggles in both
                // directions. A transparent container, no elevation and zero content padding leave
                // only the icon visible, filling the button.
                Button(
                    onClick = {
                        if (isMuted.value) videoState.unmute()
                        else videoState.mute()
                    },
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            end = nativeAdModel.padding.right.dp,
                            top = nativeAdModel.padding.top.dp,
                            bottom = nativeAdModel.padding.bottom.dp
                        ).let {
                            // Width and height are set only when the model gives a size and that
                            // dimension is non-null; otherwise the button keeps its default size.
                            customSize?.width?.let { width -> it.width(width.dp) } ?: it
                        }.let {
                            customSize?.height?.let { height -> it.height(height.dp) } ?: it
                        }
                        .testTag(testTag),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent.toColor()
                    ),
                    elevation = null,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The muted state shows muteIcon and the unmuted state shows unmuteIcon, each
                    // with a packaged drawable resource passed as the second argument to
                    // asPainter.
                    Image(
                        painter = if (isMuted.value) nativeAdModel.muteIcon.asPainter(R.drawable.mute_icon) else nativeAdModel.unmuteIcon.asPainter(R.drawable.unmute_icon),
                        contentDescription = "Mute/Unmute button",
                        modifier = modifier
                            .fillMaxSize()
                            .padding(all = 0.dp)
                    )
                }
            }
        }
    }
}
