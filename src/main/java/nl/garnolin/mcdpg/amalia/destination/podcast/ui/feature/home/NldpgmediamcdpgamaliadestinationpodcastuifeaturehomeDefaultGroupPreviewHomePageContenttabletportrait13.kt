/*
 * Registers PreviewHomePageContent in the Showkase browser as a tablet portrait entry of Default
 * Group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * 768 by 1080 dp sets the portrait width and height, while the lambda calls the same preview as
 * the phone and landscape entries.
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletportrait13: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageContent-tabletportrait-1_3_null",
        "Default Group",
        "PreviewHomePageContent - tablet portrait - 1",
        "",
        { PreviewHomePageContent() },
        null,
        false,
        768,
        1080,
    )
