/*
 * Registers the PreviewVideoPosterSkeleton loading-state preview as a single Showkase browser
 * entry in Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * With one fixed entry the key ends in _0_null, unlike the indexed keys of parameterised previews.
 */
public val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoPosterSkeleton: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoPosterSkeleton_0_null",
    group = "Default Group",
    componentName = "PreviewVideoPosterSkeleton",
    componentKDoc = "",
    component = @Composable { PreviewVideoPosterSkeleton() },
    isDefaultStyle = false,
)
