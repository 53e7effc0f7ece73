package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import b1.k_2
import b1.m_2
import i1.c_2
import k0.v0_2
import m1.h_2

// Keeps the composable lambdas of DetailEpisodeItemSkeleton.kt as single shared instances.
internal object `ComposableSingletons$DetailEpisodeItemSkeletonKt` {
    /**
     * The body runs unless changed masked with 0b1011 equals 0b0010 and composer.i() is true. For
     * example, changed 2 gives 2 and may skip, while changed 3 gives 3 and always runs.
     */
    internal var lambda_1: (k_2, Int) -> Unit = c_2.c(-506868213, false) { composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            if (m_2.O()) {
                m_2.Z(-506868213, changed, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.ComposableSingletons${'$'}DetailEpisodeItemSkeletonKt.lambda-1.<anonymous> (DetailEpisodeItemSkeleton.kt:45)")
            }
            DetailEpisodeItemSkeleton(v0_2.i(h_2.h0_3, c3.h_2.l(10)), composer, 6, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            composer.H()
        }
    } as (k_2, Int) -> Unit
}
