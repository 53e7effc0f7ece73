/*
 * Registers the PreviewDurationProgressBarSectionEdgeRight composable as one Showkase browser
 * entry in the Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This is a single entry with no preview parameter, so its key ends without the index suffix that
 * the list-based registrations append.
 */
val defaultGroupPreviewDurationProgressBarSectionEdgeRight: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar_null_DefaultGroup_PreviewDurationProgressBarSectionEdgeRight_0_null",
        "Default Group",
        "PreviewDurationProgressBarSectionEdgeRight",
        "",
        @Composable { PreviewDurationProgressBarSectionEdgeRight() }
    )
