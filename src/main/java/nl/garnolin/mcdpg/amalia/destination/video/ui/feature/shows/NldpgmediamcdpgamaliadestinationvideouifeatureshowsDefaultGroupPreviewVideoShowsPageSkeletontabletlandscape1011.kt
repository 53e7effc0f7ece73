/*
 * Adds one Showkase browser entry that renders PreviewVideoShowsPageSkeleton in a tablet landscape
 * frame of 1080 by 720 dp, listed in the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The component key and name must differ from the phone and portrait entries, which wrap the same
 * composable and vary only in size.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureshowsDefaultGroupPreviewVideoShowsPageSkeletontabletlandscape1011: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows_null_DefaultGroup_PreviewVideoShowsPageSkeleton-tabletlandscape-10_11_null",
        group = "Default Group",
        componentName = "PreviewVideoShowsPageSkeleton - tablet landscape - 10",
        componentKDoc = "",
        component = @Composable { PreviewVideoShowsPageSkeleton() },
        isDefaultStyle = false,
        widthDp = 1080,
        heightDp = 720,
    )
