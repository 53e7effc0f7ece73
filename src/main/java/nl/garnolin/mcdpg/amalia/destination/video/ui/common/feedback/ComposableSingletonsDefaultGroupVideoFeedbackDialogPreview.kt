package nl.garnolin.mcdpg.amalia.destination.video.ui.common.feedback

import androidx.compose.runtime.Composable

/**
 * Holds the preview lambda once, so the preview entry always reuses one instance.
 */
public object ComposableSingletonsDefaultGroupVideoFeedbackDialogPreview {
    // Content shown for the VideoFeedbackDialogPreview entry in the preview browser.
    internal val lambda1: @Composable () -> Unit =
        { VideoFeedbackDialogPreview() }
}
