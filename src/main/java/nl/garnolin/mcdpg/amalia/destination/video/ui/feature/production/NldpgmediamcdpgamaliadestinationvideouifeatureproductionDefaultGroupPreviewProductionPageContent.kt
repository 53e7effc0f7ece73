/*
 * Registers a preview-catalog entry that shows PreviewProductionPageContent, the loading-state
 * production overlay preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import previewcatalog.PreviewConfig

/**
 * No widthDp or heightDp is passed, so the size comes from PreviewConfig's defaults, unlike the
 * fixed-size skeleton entries.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionPageContent:
    PreviewConfig =
    PreviewConfig(
        id = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionPageContent_0_null",
        group = "Default Group",
        name = "PreviewProductionPageContent",
        description = "",
        previewContent = @Composable { PreviewProductionPageContent() },
        showBackground = false,
    )
