/*
 * Provides two composable lambdas held in one object for the video feedback dialog code: a close
 * icon whose content description comes from the string provider and whose tint is extra-dark gray,
 * and a VideoFeedbackDialog built with empty callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.feedback

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Each lambda is a property of an object, so it is created once and every reference shares that
 * same instance.
 */
public object ComposableSingletonsVideoFeedbackDialog {
    // Close icon of the feedback dialog.
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.GrayExtraDark,
        )
    }

    // Feedback dialog with no-op callbacks.
    internal val lambda2: @Composable () -> Unit = {
        VideoFeedbackDialog({}, {})
    }
}
