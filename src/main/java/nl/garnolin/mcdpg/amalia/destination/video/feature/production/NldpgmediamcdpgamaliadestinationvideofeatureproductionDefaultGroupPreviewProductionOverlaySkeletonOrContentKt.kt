/*
 * Builds one b_2 entry per ScreenSizeCategoryPreviewProvider value, each wrapping a lambda that
 * renders PreviewProductionOverlaySkeletonOrContent for that category under "Default Group". The
 * sequence keeps the provider's order and is collected once by toList when this val is first
 * initialised, so a provider yielding no values gives an empty list.
 */
@file:JvmName("NldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeletonOrContentKt")

package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import b1.k_2
import b1.m_2
import fc.b_2
import i1.c_2
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

/**
 * The index from mapIndexed is appended to the id prefix, so the first category's entry ends in _0
 * and the next in _1.
 */
val nldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeletonOrContent: List<b_2> = ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: ScreenSizeCategory ->
    b_2("nl.garnolin.mcdpg.amalia.destination.video.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeletonOrContent_0_null_" + index, "Default Group", "PreviewProductionOverlaySkeletonOrContent", "", c_2.c(2046942745, true, { composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer may skip
        if ((changed and 0xb) == 2 && composer.i()) {
            // With changed = 2, 2 and 0xb is 2, so rendering is skipped only if composer.i() is
            // also true; changed = 1 gives 0 and always renders.
            composer.H()
        } else {
            // The key 2046942745 passed to m_2.Z matches the one given to c_2.c for this lambda.
            if (m_2.O()) {
                m_2.Z(2046942745, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.feature.production.nldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeletonOrContent.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeletonOrContent.kt:23)")
            }
            // previewParam is captured per entry, so each lambda renders the category it was built
            // from; 0 is passed as the trailing argument.
            PreviewProductionOverlaySkeletonOrContent(previewParam, composer, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }), null, false)
}.toList()
