/*
 * Registers VideoFeedbackDialogPreview as a Showkase browser component in "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.feedback

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The first string combines package, group and preview name into one key, and the content is the
 * shared preview lambda.
 */
val nldpgmediamcdpgamaliadestinationvideouicommonfeedbackDefaultGroupVideoFeedbackDialogPreview = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.feedback_null_DefaultGroup_VideoFeedbackDialogPreview_0_null",
    "Default Group",
    "VideoFeedbackDialogPreview",
    "",
    ComposableSingletonsDefaultGroupVideoFeedbackDialogPreview.lambda1,
    null,
    false,
)
