/*
 * Registers the PreviewCoverArt preview under "Default Group" as an entry for a Showkase component
 * browser.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Reuses the shared singleton lambda, so the browser draws that same composable.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewCoverArt = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common_null_DefaultGroup_PreviewCoverArt_0_null",
    "Default Group",
    "PreviewCoverArt",
    "",
    ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewCoverArtKt.lambda1,
    null,
    false,
)
