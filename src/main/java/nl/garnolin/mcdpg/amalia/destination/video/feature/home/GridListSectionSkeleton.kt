/*
 * Draws a placeholder section header while the home page loads.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.home

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.common.section.SectionHeader

/**
 * A section header while the home page loads.
 */
@Composable
internal fun GridListSectionSkeleton() {
    // Uses skeleton header data with text and a link click that does nothing.
    SectionHeader(SkeletonData.getSkeletonSectionHeaderData(withText = true), onLinkClick = {}, showAsSkeleton = true)
}
