/*
 * Holds one lambda that, given a composer and a change mask, either calls
 * PreviewDetailEpisodeItemSkeleton with a zero mask or calls composer.H() instead, depending on
 * the mask and composer.i().
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import b1.k_2
import b1.m_2
import i1.c_2

// Keeps the preview lambda for PreviewDetailEpisodeItemSkeleton as a single shared instance.
internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailEpisodeItemSkeletonKt` {
    internal var lambda_1: (k_2, Int) -> Unit = c_2.c(1090574345, false) { composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            // For example, changed = 0 or 3 always lands here, while changed = 2 (2 and 11 = 2)
            // lands here only when composer.i() is false.
            if (m_2.O()) {
                m_2.Z(1090574345, changed, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.ComposableSingletons${'$'}NldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailEpisodeItemSkeletonKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailEpisodeItemSkeleton.kt:15)")
            }
            PreviewDetailEpisodeItemSkeleton(composer, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            composer.H()
        }
    } as (k_2, Int) -> Unit
}
