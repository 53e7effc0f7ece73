/*
 * Registers PreviewHomePageContent in the Showkase browser as a tablet landscape entry of Default
 * Group, beside phone and portrait entries that call the same preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * 1080 by 720 dp sets the landscape width and height, and the key's 1_2 ending keeps it distinct
 * from the phone and portrait keys.
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletlandscape12: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageContent-tabletlandscape-1_2_null",
        "Default Group",
        "PreviewHomePageContent - tablet landscape - 1",
        "",
        { PreviewHomePageContent() },
        null,
        false,
        1080,
        720,
    )
