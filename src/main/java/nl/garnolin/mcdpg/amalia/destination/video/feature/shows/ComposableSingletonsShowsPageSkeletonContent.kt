/*
 * Holds fixed composable lambdas for the shows page loading skeleton. The first eight form four
 * header-then-carousel pairs built from SkeletonData placeholders, with every click handler doing
 * nothing. The last lambda lays out showsPageSkeletonContent in a LazyColumn. Because each lambda
 * is a val in an object, it is created once and shared by every caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData

object `ComposableSingletons$ShowsPageSkeletonContentKt` {

    // Skeleton items: section headers and poster carousels with no-op click handlers
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(10, false), { }, true)
    }

    /**
     * This is the carousel that follows the first header. Its two-argument click lambda ignores
     * both values, and its third argument is passed as null.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(10)), { _, _ -> }, null, true)
    }

    /**
     * The second pair differs from the first only in the numbers passed to SkeletonData.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(8, false), { }, true)
    }

    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(2)), { _, _ -> }, null, true)
    }

    /**
     * This third header repeats the second header's arguments exactly.
     */
    internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(8, false), { }, true)
    }

    internal val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(5)), { _, _ -> }, null, true)
    }

    internal val `lambda-7`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(SkeletonData.getSkeletonSectionHeaderData(6, false), { }, true)
    }

    /**
     * This carousel uses the same poster argument, 5, as the third carousel, so the two are built
     * alike.
     */
    internal val `lambda-8`: @Composable LazyItemScope.() -> Unit = {
        CarouselSection(CarouselData(SkeletonData.getSkeletonShowPosterData(5)), { _, _ -> }, null, true)
    }

    /**
     * This lambda is the standalone host: a LazyColumn with 8dp between items.
     */
    internal val `lambda-9`: @Composable () -> Unit = {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The call is made as an extension inside the LazyColumn's list scope, where
            // showsPageSkeletonContent adds its items.
            showsPageSkeletonContent()
        }
    }
}
