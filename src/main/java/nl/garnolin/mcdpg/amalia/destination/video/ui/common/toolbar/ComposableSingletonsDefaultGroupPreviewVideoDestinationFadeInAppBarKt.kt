/*
 * Keeps one remembered lambda, lambda_1, whose body calls PreviewVideoDestinationFadeInAppBar with
 * a changed value of 0 and adds no work of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import m1.m_2
import m1.p_2
import u1.c_2

/**
 * Singleton holding all compose lambdas that need to be remembered.
 *
 * Used within the library.
 */
object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBarKt` {
    internal val lambda_1: (m_2, Int) -> Unit = c_2.c(1277140246, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(1277140246, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBarKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBar.kt:21)")
            }
            PreviewVideoDestinationFadeInAppBar(composer, 0)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit
}
