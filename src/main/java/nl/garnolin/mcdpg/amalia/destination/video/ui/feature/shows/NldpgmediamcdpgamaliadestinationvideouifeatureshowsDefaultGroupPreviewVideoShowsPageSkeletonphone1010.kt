/*
 * Adds one Showkase browser entry that renders PreviewVideoShowsPageSkeleton in a phone-sized 360
 * by 640 dp frame, listed in the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This uses the same preview function as the two tablet entries, and only the key, name and size
 * differ, so each size shows as a separate item.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureshowsDefaultGroupPreviewVideoShowsPageSkeletonphone1010: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows_null_DefaultGroup_PreviewVideoShowsPageSkeleton-phone-10_10_null",
        group = "Default Group",
        componentName = "PreviewVideoShowsPageSkeleton - phone - 10",
        componentKDoc = "",
        component = @Composable { PreviewVideoShowsPageSkeleton() },
        isDefaultStyle = false,
        widthDp = 360,
        heightDp = 640,
    )
