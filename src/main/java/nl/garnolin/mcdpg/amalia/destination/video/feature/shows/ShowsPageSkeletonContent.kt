/*
 * Builds the loading placeholder for the shows page as lazy list items that alternate skeleton
 * section headers with skeleton show poster carousels. A private preview hosts them in a
 * LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

/**
 * Adds four skeleton section headers, each followed by a carousel of skeleton show posters;
 * changing the counts changes how many placeholders appear.
 */
internal fun LazyListScope.showsPageSkeletonContent() {
    // Each header and carousel is a separate item, so the lazy list composes them one at a time
    // like real sections.
    item {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(10, false), { }, true)
    }
    item {
        // The click handler is a no-op, so tapping a placeholder poster does nothing.
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(10)), { _, _ -> }, showAsSkeleton = true)
    }
    item {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(8, false), { }, true)
    }
    item {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(2)), { _, _ -> }, showAsSkeleton = true)
    }
    item {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(8, false), { }, true)
    }
    item {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(5)), { _, _ -> }, showAsSkeleton = true)
    }
    item {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(6, false), { }, true)
    }
    item {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(5)), { _, _ -> }, showAsSkeleton = true)
    }
}

@Composable
private fun PreviewShowsPageSkeletonContent() {
    Preview {
        // The extension needs a LazyListScope, so the preview supplies one through LazyColumn.
        LazyColumn {
            showsPageSkeletonContent()
        }
    }
}
