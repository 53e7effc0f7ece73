/*
 * Holds one shared lambda for the production overlay skeleton that renders a MetaDataSection
 * filled with generated placeholder text. Each run that is not skipped builds a new
 * MetaSectionData, so generate is called again every time.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import b1.k_2
import b1.m_2
import i1.c_2
import kotlinx.collections.immutable.persistentListOf
import l0.h_2
import nl.garnolin.mcdpg.amalia.destination.common.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.video.common.section.MetaDataSection
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink

internal object ComposableSingletonsProductionOverlaySkeletonKt {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: (h_2, k_2, Int) -> Unit = c_2.c(-1220116314, false, { _: h_2, composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer may skip
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.H()
        } else {
            // The key -1220116314 given to m_2.Z matches the one given to c_2.c above.
            if (m_2.O()) {
                m_2.Z(-1220116314, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.feature.production.ComposableSingletons\$ProductionOverlaySkeletonKt.lambda-1.<anonymous> (ProductionOverlaySkeleton.kt:45)")
            }
            // Texts come from generate(80), generate(10) and generate(256), plus one LinkBarData
            // built from generate(20), null and an empty string, and an empty second list; the
            // NavLink callback ignores its argument, so links here do nothing.
            MetaDataSection(MetaSectionData(AmaliaLoremIpsumTextGenerator.generate(80), AmaliaLoremIpsumTextGenerator.generate(10), AmaliaLoremIpsumTextGenerator.generate(256), persistentListOf(LinkBarData(AmaliaLoremIpsumTextGenerator.generate(20), null, "")), persistentListOf()), { _: NavLink -> }, null, true, composer, 3128, 4)
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }) as (h_2, k_2, Int) -> Unit
}
