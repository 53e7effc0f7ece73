/*
 * Registers the PreviewDetailPageSection preview as a Showkase browser component in the "Default
 * Group" group, so the component browser can list it and render it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val defaultGroupPreviewDetailPageSection = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component_null_DefaultGroup_PreviewDetailPageSection_0_null",
    "Default Group",
    "PreviewDetailPageSection",
    "",
    { PreviewDetailPageSection() },
    null,
    false,
)
