/*
 * Registers the string-title styled section title preview as a single Showkase browser component
 * in the default group, with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * It is built once, without a preview parameter, so its id has no per-theme index suffix.
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleString: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section_null_DefaultGroup_PreviewStyledSectionTitleString_0_null",
        "Default Group",
        "PreviewStyledSectionTitleString",
        "",
        { PreviewStyledSectionTitleString() },
        isDefaultStyle = false,
    )
