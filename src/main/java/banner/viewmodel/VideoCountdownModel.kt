/*
 * Shows the video's remaining time as text and fades it in and out with AnimatedVisibility. Player
 * values from VideoState are passed to matchesConditions together with the ad's visibility
 * conditions. The remaining milliseconds are formatted into a clock string, drawn through
 * TextViewModel with the ad's optional width and height.
 */
package banner.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import videoplayer.VideoState

import java.util.concurrent.TimeUnit

class VideoCountdownModel(
    private val nativeAdModel: NativeAdModel.VideoCountdown,
    private val videoState: VideoState,
) : BaseViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Remembers the state holder itself, so each delegated read keeps following the player's
        // updates.
        val time by remember { videoState.timeUntilFinished }
        val isVisible by remember { videoState.isVisible }
        val isLoading by remember { videoState.isLoading }
        val isPlaying by remember { videoState.isPlaying }
        val isMuted by remember { videoState.isMuted }
        val videoError by remember { videoState.videoError }

        // Recomputed only when one of the player values it reads changes.
        val shouldShowCountdown by remember {
            derivedStateOf {
                matchesConditions(
                    nativeAdModel.visibilityConditions,
                    isVisible,
                    isLoading,
                    isPlaying,
                    isMuted,
                    videoError
                )
            }
        }

        // Re-formats only when the remaining time changes.
        val countdownText by remember {
            derivedStateOf {
                time.formatDuration()
            }
        }

        // The timer shows while one of the conditions matches, or the ad names none, and fades out otherwise.
        AnimatedVisibility(
            visible = shouldShowCountdown || nativeAdModel.visibilityConditions.isEmpty(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CountdownTimer(modifier, countdownText)
        }
    }

    @Composable
    private fun CountdownTimer(
        modifier: Modifier,
        time: String,
    ) {
        // A new TextViewModel is built on each call with the formatted time. Width and height are
        // applied only when the ad sets them.
        TextViewModel(nativeAdModel, time).ComposedView(
            modifier = modifier
                .then(nativeAdModel.size?.width?.let { Modifier.width(it.dp) } ?: Modifier)
                .then(nativeAdModel.size?.height?.let { Modifier.height(it.dp) } ?: Modifier)
        )
    }

    /**
     * Formats a duration in milliseconds to a readable string (H:MM:SS, MM:SS, or 00:SS)
     * based on the magnitude of the time value.
     *
     * @return Formatted time string
     */
    private fun Long.formatDuration(): String {

        // Hours wrap at 24, so 25 hours shows as 1:00:00. For 3,725,000 ms the parts are 1 h, 2
        // min and 5 s, giving 1:02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(this).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(this).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(this).toInt() % 60

        return when {
            hours > 0 -> {
                "%d:%02d:%02d".format(hours, minutes, seconds)
            }

            // 90,000 ms has no hours and 1 minute, giving 01:30.
            minutes > 0 -> {
                "%02d:%02d".format(minutes, seconds)
            }

            // Under a minute, 42,000 ms gives 00:42. Only a negative value with a negative seconds
            // part, such as -1500 ms, falls through to the empty string.
            seconds >= 0 -> {
                "00:%02d".format(seconds)
            }

            else -> ""
        }
    }
}
