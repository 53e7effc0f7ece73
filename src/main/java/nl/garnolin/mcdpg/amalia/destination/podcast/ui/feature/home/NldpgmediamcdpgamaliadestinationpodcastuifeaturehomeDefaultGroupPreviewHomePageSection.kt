/*
 * Lists the PreviewHomePageSection preview in the Showkase browser under Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Width and height are null, so no fixed preview size is set, unlike the three
 * PreviewHomePageContent entries.
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageSection: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageSection_0_null",
        "Default Group",
        "PreviewHomePageSection",
        "",
        { PreviewHomePageSection() },
        null,
        false,
        null,
        null,
    )
