/*
 * Builds a list of b_2 entries, one per value of ScreenSizeCategoryPreviewProvider, each wrapping
 * a lambda that calls PreviewProductionOverlaySkeleton with that category. The values are mapped
 * with their index and collected eagerly by toList when this top-level val is initialised. Every
 * entry gets the group "Default Group", an empty string, null and false.
 */
@file:JvmName("NldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeletonKt")

package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import b1.k_2
import b1.m_2
import fc.b_2
import i1.c_2
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

/**
 * Ids end in the index, so three categories give ids ending in _0, _1 and _2, distinct even if two
 * categories compare equal.
 */
val nldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeleton: List<b_2> = ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: ScreenSizeCategory ->
    b_2("nl.garnolin.mcdpg.amalia.destination.video.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton_0_null_" + index, "Default Group", "PreviewProductionOverlaySkeleton", "", c_2.c(506782477, true, { composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer may skip
        if ((changed and 0xb) == 2 && composer.i()) {
            // This lambda tests changed and 0xb against 2: changed = 6 gives 2 and may skip, while
            // changed = 3 gives 3 and always renders.
            composer.H()
        } else {
            if (m_2.O()) {
                m_2.Z(506782477, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.feature.production.nldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeleton.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationvideofeatureproductionDefaultGroupPreviewProductionOverlaySkeleton.kt:23)")
            }
            // Each entry's lambda captures its own previewParam.
            PreviewProductionOverlaySkeleton(previewParam, composer, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }), null, false)
}.toList()
