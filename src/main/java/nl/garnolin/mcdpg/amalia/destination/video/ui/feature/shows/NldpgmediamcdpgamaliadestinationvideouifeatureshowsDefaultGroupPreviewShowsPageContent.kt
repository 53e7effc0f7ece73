/*
 * Adds PreviewShowsPageContent to the Showkase browser under the default group, so the shows page
 * in its loading state can be opened as a browser entry.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * No width or height is set here, unlike the skeleton entries, and isDefaultStyle is false, so
 * this entry is not flagged as a default style.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureshowsDefaultGroupPreviewShowsPageContent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows_null_DefaultGroup_PreviewShowsPageContent_0_null",
        group = "Default Group",
        componentName = "PreviewShowsPageContent",
        componentKDoc = "",
        component = @Composable { PreviewShowsPageContent() },
        isDefaultStyle = false,
    )
