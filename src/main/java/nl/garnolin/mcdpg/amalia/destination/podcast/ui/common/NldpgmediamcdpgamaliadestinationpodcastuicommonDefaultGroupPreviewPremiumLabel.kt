/*
 * Registers the PremiumLabel preview as a Showkase browser component in the default group, so the
 * component browser can find and render it by its key.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewPremiumLabel = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.common_null_DefaultGroup_PreviewPremiumLabel_0_null",
    group = "Default Group",
    componentName = "PreviewPremiumLabel",
    componentKDoc = "",
    component = { PreviewPremiumLabel() },
    isDefaultStyle = false
)
