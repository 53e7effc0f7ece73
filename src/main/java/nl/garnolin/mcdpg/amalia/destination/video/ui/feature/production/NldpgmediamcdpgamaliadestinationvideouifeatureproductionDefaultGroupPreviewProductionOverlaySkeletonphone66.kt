/*
 * Registers a preview-catalog entry that renders PreviewProductionOverlaySkeleton on a fixed 360
 * by 640 dp phone canvas without a background.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import previewcatalog.PreviewConfig

/**
 * The id and name differ from the two tablet entries only in the size label and the trailing
 * index.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionOverlaySkeletonphone66: PreviewConfig =
    PreviewConfig(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton-phone-6_6_null",
        group = "Default Group",
        name = "PreviewProductionOverlaySkeleton - phone - 6",
        description = "",
        previewContent = @Composable { PreviewProductionOverlaySkeleton() },
        showBackground = false,
        widthDp = 360,
        heightDp = 640,
    )
