/*
 * Wraps PreviewDetailHeaderSkeleton in one stored lambda that either calls it with a zero mask or
 * goes to composer.H(), depending on the change mask and composer.i().
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import b1.k_2
import b1.m_2
import i1.c_2

// Keeps the preview lambda for PreviewDetailHeaderSkeleton as a single shared instance.
internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailHeaderSkeletonKt` {
    /**
     * The lambda is built once, when the object is initialized, under key 661143731; the Z call
     * below repeats that key.
     */
    internal var lambda_1: (k_2, Int) -> Unit = c_2.c(661143731, false) { composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            if (m_2.O()) {
                m_2.Z(661143731, changed, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.ComposableSingletons${'$'}NldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailHeaderSkeletonKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailHeaderSkeleton.kt:15)")
            }
            PreviewDetailHeaderSkeleton(composer, 0)
            if (m_2.O()) {
                m_2.Y()
            }
        } else {
            // Reached only when changed has bit 1 set and bits 0 and 3 clear, and composer.i() is
            // true.
            composer.H()
        }
    } as (k_2, Int) -> Unit
}
