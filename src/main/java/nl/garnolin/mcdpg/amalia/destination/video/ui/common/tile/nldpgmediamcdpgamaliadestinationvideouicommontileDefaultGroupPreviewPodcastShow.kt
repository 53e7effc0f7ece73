/*
 * Registers the parameterless PreviewPodcastShow composable as a single Showkase browser entry in
 * Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key has no index suffix because this preview has only one entry.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewPodcastShow: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewPodcastShow_0_null",
    group = "Default Group",
    componentName = "PreviewPodcastShow",
    componentKDoc = "",
    component = @Composable { PreviewPodcastShow() },
    isDefaultStyle = false,
)
