package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import b1.k_2
import b1.m_2
import i1.c_2

// Keeps the composable lambdas of DetailHeaderSkeleton.kt as single shared instances.
internal object `ComposableSingletons$DetailHeaderSkeletonKt` {
    internal var lambda_1: (k_2, Int) -> Unit = c_2.c(1013517591, false) { composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            if (m_2.O()) {
                // This passes the same number as the c_2.c call on lambda_1, so the two stay
                // matched.
                m_2.Z(1013517591, changed, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.ComposableSingletons${'$'}DetailHeaderSkeletonKt.lambda-1.<anonymous> (DetailHeaderSkeleton.kt:31)")
            }
            DetailHeaderSkeleton(composer, 0)
            if (m_2.O()) {
                // This runs under the same m_2.O() check as the m_2.Z call above.
                m_2.Y()
            }
        } else {
            composer.H()
        }
    } as (k_2, Int) -> Unit
}
