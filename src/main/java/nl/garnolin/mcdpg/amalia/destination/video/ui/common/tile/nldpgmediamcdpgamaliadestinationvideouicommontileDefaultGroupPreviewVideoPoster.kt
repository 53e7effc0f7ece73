/*
 * Registers PreviewVideoPoster once in the Showkase browser under Default Group, with no preview
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The component lambda calls the preview directly, so the entry renders it with its own defaults.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoPoster: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoPoster_0_null",
    group = "Default Group",
    componentName = "PreviewVideoPoster",
    componentKDoc = "",
    component = @Composable { PreviewVideoPoster() },
    isDefaultStyle = false,
)
