/*
 * Registers the PreviewVideoSquareSkeleton loading-state preview as a single Showkase browser
 * entry in Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * No parameter provider is used, so the key is fixed and has no index suffix.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoSquareSkeleton: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoSquareSkeleton_0_null",
    group = "Default Group",
    componentName = "PreviewVideoSquareSkeleton",
    componentKDoc = "",
    component = @Composable { PreviewVideoSquareSkeleton() },
    isDefaultStyle = false,
)
