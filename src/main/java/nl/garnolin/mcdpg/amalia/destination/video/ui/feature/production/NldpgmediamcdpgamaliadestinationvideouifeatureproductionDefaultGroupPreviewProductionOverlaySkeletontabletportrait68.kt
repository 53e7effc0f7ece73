/*
 * Registers a preview-catalog entry that renders PreviewProductionOverlaySkeleton on a 768 by 1080
 * dp portrait tablet canvas without a background.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import previewcatalog.PreviewConfig

/**
 * Height exceeds width for the portrait shape; the id suffix 6_8 follows the landscape entry's
 * 6_7.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionOverlaySkeletontabletportrait68: PreviewConfig =
    PreviewConfig(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton-tabletportrait-6_8_null",
        group = "Default Group",
        name = "PreviewProductionOverlaySkeleton - tablet portrait - 6",
        description = "",
        previewContent = @Composable { PreviewProductionOverlaySkeleton() },
        showBackground = false,
        widthDp = 768,
        heightDp = 1080,
    )
