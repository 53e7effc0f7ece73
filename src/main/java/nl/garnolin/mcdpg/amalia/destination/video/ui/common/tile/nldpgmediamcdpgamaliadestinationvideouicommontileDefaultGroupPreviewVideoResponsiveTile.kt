/*
 * Registers PreviewVideoResponsiveTile as one Showkase browser entry in Default Group, without
 * preview parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This key must stay unique among the browser's components, and it carries no index because only
 * one entry exists.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoResponsiveTile: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoResponsiveTile_0_null",
    group = "Default Group",
    componentName = "PreviewVideoResponsiveTile",
    componentKDoc = "",
    component = @Composable { PreviewVideoResponsiveTile() },
    isDefaultStyle = false,
)
