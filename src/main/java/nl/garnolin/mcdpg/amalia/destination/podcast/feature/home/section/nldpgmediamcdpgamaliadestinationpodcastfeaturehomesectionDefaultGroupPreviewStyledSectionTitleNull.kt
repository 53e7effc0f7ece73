/*
 * Registers the null-title styled section title preview as a single Showkase browser component in
 * the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * It is built once, without preview parameters, so its id has no trailing index, unlike the
 * theme-based title previews.
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNull: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section_null_DefaultGroup_PreviewStyledSectionTitleNull_0_null",
        "Default Group",
        "PreviewStyledSectionTitleNull",
        "Should render nothing - this is not a bug ;)",
        { PreviewStyledSectionTitleNull() },
        isDefaultStyle = false,
    )
