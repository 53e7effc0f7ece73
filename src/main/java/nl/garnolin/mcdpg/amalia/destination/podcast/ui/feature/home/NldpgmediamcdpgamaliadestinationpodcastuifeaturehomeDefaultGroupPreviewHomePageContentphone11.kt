/*
 * Registers the PreviewHomePageContent preview in the Showkase browser as a phone entry of Default
 * Group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The last two arguments, 360 and 640, fix this entry's preview width and height in dp.
 */
internal val NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContentphone11: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home_null_DefaultGroup_PreviewHomePageContent-phone-1_1_null",
        "Default Group",
        "PreviewHomePageContent - phone - 1",
        "",
        { PreviewHomePageContent() },
        null,
        false,
        360,
        640,
    )
