/*
 * Registers the PreviewSectionDescription preview as one Showkase browser entry under "Default
 * Group".
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This is one component rather than a list because this preview takes no parameter values, so its
 * id carries no index suffix.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecommonDefaultGroupPreviewSectionDescription: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common_null_DefaultGroup_PreviewSectionDescription_0_null",
        "Default Group",
        "PreviewSectionDescription",
        "",
        { PreviewSectionDescription() },
        null,
        false,
    )
