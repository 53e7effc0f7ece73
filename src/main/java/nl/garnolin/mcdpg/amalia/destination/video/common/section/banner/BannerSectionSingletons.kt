/*
 * Holds one shared composable lambda that draws BannerSection with the mock home banner and a
 * click handler that ignores both arguments. The object builds it on first access and reuses it
 * afterwards.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.banner

import b1.k_2
import b1.m_2
import i1.c_2
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData

internal object BannerSectionSingletons {
    /**
     * The mask keeps bits 0, 1 and 3 of changed. With changed = 2 the result is 2, so the body is
     * drawn only when composer.i() returns false. With changed = 0 or 3 the result is 0 or 3, so
     * the body is always drawn.
     */
    internal val lambda1: Function2<k_2, Int, Unit> =
        c_2.c(
            -
                1230929495,
            false,
        ) { composer: k_2, changed: Int ->
            // Skips the group when nothing changed and the composer allows skipping.
            if ((changed and 0xb) != 2 || !composer.i()) {
                if (m_2.O()) {
                    m_2.Z(-
                        1230929495,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.common.section.banner.ComposableSingletons\$BannerSectionKt.lambda-1.<anonymous> (BannerSection.kt:46)",
                    )
                }
                // A fixed changed value of 56 is passed here, not this lambda's own changed
                // argument.
                BannerSection(
                    bannerData = HomeMockData.banner,
                    onLinkClick = { _, _ -> },
                    composer = composer,
                    changed = 56,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                composer.H()
            }
        } as Function2<k_2, Int, Unit>
}
