/*
 * Adds one Showkase browser entry that renders PreviewVideoShowsPageSkeleton in a tablet portrait
 * frame of 768 by 1080 dp, listed in the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The component key and name must differ from the phone and landscape entries, which wrap the same
 * composable and vary only in size.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureshowsDefaultGroupPreviewVideoShowsPageSkeletontabletportrait1012: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows_null_DefaultGroup_PreviewVideoShowsPageSkeleton-tabletportrait-10_12_null",
        group = "Default Group",
        componentName = "PreviewVideoShowsPageSkeleton - tablet portrait - 10",
        componentKDoc = "",
        component = @Composable { PreviewVideoShowsPageSkeleton() },
        isDefaultStyle = false,
        widthDp = 768,
        heightDp = 1080,
    )
