/*
 * Registers the parameterless PreviewShowsPageSkeletonContent as a single Showkase browser entry
 * in the Default Group, with an empty description. Its id has no index suffix, unlike the
 * page-content entries, because there is only one entry.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationvideofeatureshowsDefaultGroupPreviewShowsPageSkeletonContent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.feature.shows_null_DefaultGroup_PreviewShowsPageSkeletonContent_0_null",
        "Default Group",
        "PreviewShowsPageSkeletonContent",
        "",
        @Composable {
            PreviewShowsPageSkeletonContent()
        },
        isDefaultStyle = false
    )
