/*
 * Creates one preview entry for PreviewProductionPageContent for each screen-size category
 * supplied by ScreenSizeCategoryPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import fc.PreviewItem
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

/**
 * The index appended to each id keeps ids distinct between categories. Each lambda captures its
 * own previewParam, and toList evaluates the sequence once, when this property is initialized.
 */
internal val nldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionPageContent: List<PreviewItem> = ScreenSizeCategoryPreviewProvider()
    .values
    .asSequence()
    .mapIndexed { index: Int, previewParam: ScreenSizeCategory ->
        PreviewItem(
            "nl.garnolin.mcdpg.amalia.destination.video.feature.production_null_DefaultGroup_PreviewProductionPageContent_0_null_$index",
            "Default Group",
            "PreviewProductionPageContent",
            "",
            { PreviewProductionPageContent(previewParam) },
            null,
            false,
        )
    }
    .toList()
