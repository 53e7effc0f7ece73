/*
 * Holds one shared composable lambda that calls PreviewBannerSection.
 * defaultGroupPreviewBannerSection uses it as its content. The object creates the lambda once and
 * reuses it afterwards.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.banner

import b1.k_2
import b1.m_2
import i1.c_2

internal object DefaultGroupPreviewSingletons {
    /**
     * Here too, only bits 0, 1 and 3 of changed are tested. If they equal 2, composer.i() decides
     * whether to draw. Any other combination, such as changed = 8, draws PreviewBannerSection.
     */
    internal val lambda1: Function2<k_2, Int, Unit> =
        c_2.c(
            -
                412631988,
            false,
        ) { composer: k_2, changed: Int ->
            // Skips the group when nothing changed and the composer allows skipping.
            if ((changed and 0xb) != 2 || !composer.i()) {
                if (m_2.O()) {
                    m_2.Z(-
                        412631988,
                        changed,
                        -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.common.section.banner.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideocommonsectionbannerDefaultGroupPreviewBannerSectionKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideocommonsectionbannerDefaultGroupPreviewBannerSection.kt:14)",
                    )
                }
                // Only the composer and a changed value of 0 are passed on. No banner data or
                // click handler is supplied here.
                PreviewBannerSection(composer, 0)
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                composer.H()
            }
        } as Function2<k_2, Int, Unit>
}
