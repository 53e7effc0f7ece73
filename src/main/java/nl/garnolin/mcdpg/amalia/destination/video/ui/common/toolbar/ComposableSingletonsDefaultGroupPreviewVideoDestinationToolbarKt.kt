/*
 * Keeps one remembered lambda, lambda_1, that forwards to PreviewVideoDestinationToolbar with a
 * changed value of 0 and does no other work.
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
object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationToolbarKt` {
    /**
     * The key 877843538 given to c_2.c is the same literal later passed to p_2.Q, just as the
     * fade-in preview object repeats its own key 1277140246 in both places.
     */
    internal val lambda_1: (m_2, Int) -> Unit = c_2.c(877843538, false, { composer: m_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.K()
        } else {
            if (p_2.H()) {
                p_2.Q(877843538, changed, -1,
                        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationToolbarKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationToolbar.kt:15)")
            }
            PreviewVideoDestinationToolbar(composer, 0)
            if (p_2.H()) {
                p_2.P()
            }
        }
    }) as (m_2, Int) -> Unit
}
