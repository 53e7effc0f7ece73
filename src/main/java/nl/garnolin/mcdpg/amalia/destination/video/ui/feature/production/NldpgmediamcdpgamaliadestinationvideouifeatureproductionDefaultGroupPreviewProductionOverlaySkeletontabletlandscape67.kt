/*
 * Registers a preview-catalog entry that renders the same PreviewProductionOverlaySkeleton as the
 * phone entry, but on a 1080 by 720 dp landscape tablet canvas without a background.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import previewcatalog.PreviewConfig

/**
 * Width exceeds height, which gives the landscape shape; the id suffix 6_7 follows the phone
 * entry's 6_6.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionOverlaySkeletontabletlandscape67: PreviewConfig =
    PreviewConfig(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton-tabletlandscape-6_7_null",
        group = "Default Group",
        name = "PreviewProductionOverlaySkeleton - tablet landscape - 6",
        description = "",
        previewContent = @Composable { PreviewProductionOverlaySkeleton() },
        showBackground = false,
        widthDp = 1080,
        heightDp = 720,
    )
