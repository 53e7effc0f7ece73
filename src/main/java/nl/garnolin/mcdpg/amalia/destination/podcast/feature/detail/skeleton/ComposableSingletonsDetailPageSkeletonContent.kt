/*
 * Holds three item lambdas, each taking an h_2 argument, a composer and a change mask. They call a
 * header skeleton, one episode item skeleton and DetailPageDivider respectively. All three share
 * the same test on the mask and composer.i() before calling their content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import b1.k_2
import b1.m_2
import i1.c_2
import k0.v0_2
import l0.h_2
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailPageDivider

// Keeps the composable item lambdas of DetailPageSkeletonContent.kt as single shared instances.
internal object `ComposableSingletons$DetailPageSkeletonContentKt` {
    internal var lambda_1: (h_2, k_2, Int) -> Unit = c_2.c(-1158334760, false) { itemScope: h_2, composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0b1010001) != 0b0010000 || !composer.i()) {
            // The mask 0b1010001 (81) is compared with 0b0010000 (16). With changed = 16, 16 and
            // 81 = 16, so this branch runs only if composer.i() is false; changed = 17 or 0
            // reaches it directly.
            if (m_2.O()) {
                m_2.Z(-1158334760, changed, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.ComposableSingletons${'$'}DetailPageSkeletonContentKt.lambda-1.<anonymous> (DetailPageSkeletonContent.kt:17)")
            }
            DetailHeaderSkeleton(composer, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            composer.H()
        }
    } as (h_2, k_2, Int) -> Unit

    internal var lambda_2: (h_2, k_2, Int) -> Unit = c_2.c(1111685158, false) { itemScope: h_2, composer: k_2, changed: Int ->
        if ((changed and 0b1010001) != 0b0010000 || !composer.i()) {
            if (m_2.O()) {
                m_2.Z(1111685158, changed, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.ComposableSingletons${'$'}DetailPageSkeletonContentKt.lambda-2.<anonymous> (DetailPageSkeletonContent.kt:19)")
            }
            // Same call and arguments as the lambda in the DetailEpisodeItemSkeleton holder above,
            // with 6 and 0 as the trailing ints.
            DetailEpisodeItemSkeleton(v0_2.i(m1.h_2.h0_3, c3.h_2.l(10)), composer, 6, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            composer.H()
        }
    } as (h_2, k_2, Int) -> Unit

    internal var lambda_3: (h_2, k_2, Int) -> Unit = c_2.c(-1953361621, false) { itemScope: h_2, composer: k_2, changed: Int ->
        if ((changed and 0b1010001) != 0b0010000 || !composer.i()) {
            if (m_2.O()) {
                m_2.Z(-1953361621, changed, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.ComposableSingletons${'$'}DetailPageSkeletonContentKt.lambda-3.<anonymous> (DetailPageSkeletonContent.kt:23)")
            }
            // DetailPageDivider is imported from the parent detail package, unlike the two
            // skeletons in this package.
            DetailPageDivider(composer, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            composer.H()
        }
    } as (h_2, k_2, Int) -> Unit
}
