/*
 * Holds one shared lambda for the production overlay content. Unless skipped, it passes the
 * amaliaPlatformSpacing value through w1_2.a into m1_2.a, and m_2.Z and m_2.Y bracket that call
 * when m_2.O is true.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import b1.k_2
import b1.m_2
import i1.c_2
import k0.m1_2
import k0.w1_2
import l0.h_2
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing

internal object ComposableSingletonsProductionOverlayContentKt {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: (h_2, k_2, Int) -> Unit = c_2.c(2124995725, false, { _: h_2, composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer may skip
        if ((changed and 0x51) == 16 && composer.i()) {
            // With changed = 16, 16 and 0x51 is 16, so this branch runs when composer.i() is true;
            // changed = 17 gives 17 and always renders.
            composer.H()
        } else {
            if (m_2.O()) {
                m_2.Z(2124995725, changed, -1, "nl.garnolin.mcdpg.amalia.destination.video.feature.production.ComposableSingletons\$ProductionOverlayContentKt.lambda-1.<anonymous> (ProductionOverlayContent.kt:93)")
            }
            m1_2.a(w1_2.a(m1.h_2.h0_3.amaliaPlatformSpacing()), composer, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }) as (h_2, k_2, Int) -> Unit
}
