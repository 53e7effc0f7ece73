/*
 * Registers the VideoLiveEventPreview composable as a single Showkase browser entry in Default
 * Group, with no preview parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry renders the preview with its own defaults, under a fixed key that has no index suffix.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupVideoLiveEventPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_VideoLiveEventPreview_0_null",
    group = "Default Group",
    componentName = "VideoLiveEventPreview",
    componentKDoc = "",
    component = @Composable { VideoLiveEventPreview() },
    isDefaultStyle = false,
)
