/*
 * Registers the left-edge preview as an entry in the Showkase component browser under "Default
 * Group". Its component lambda only calls PreviewDurationProgressBarSectionEdgeLeft, and the
 * componentKey string identifies the entry.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningprogressbarDefaultGroupPreviewDurationProgressBarSectionEdgeLeft: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar_null_DefaultGroup_PreviewDurationProgressBarSectionEdgeLeft_0_null",
        group = "Default Group",
        componentName = "PreviewDurationProgressBarSectionEdgeLeft",
        componentKDoc = "",
        component = @Composable { PreviewDurationProgressBarSectionEdgeLeft() },
        isDefaultStyle = false
    )
