/*
 * Turns a list of page components into Compose UI, either as entries added to a lazy list or one
 * cell at a time inside a lazy grid. nonPaginatedPageItems drops components that are never drawn,
 * lets grid lists add their own entries and wraps every other component in one item. Both paths
 * end in the three-argument BodyItem, which maps each component type to its section composable.
 * Callbacks that take only a NavLink are adapted by forwarding null click data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.video.common.section.DisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.LinkBarSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.MetaDataSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.common.section.banner.BannerSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel.PodcastCarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridListSection
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.NonLazyGridListSection
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

/**
 * Reached from nonPaginatedPageItems through item, where the receiver is LazyItemScope and four
 * arguments are passed; only this overload uses gridListColumnCount.
 */
@Composable
private fun LazyItemScope.BodyItem(
    index: Int,
    componentData: ComponentData,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    gridListColumnCount: Int
) {
    // A grid list is drawn with NonLazyGridListSection using the column count; every other listed
    // type is passed unchanged to the three-argument overload, which has no column count.
    when (componentData) {
        is GridListData -> NonLazyGridListSection(
            componentData,
            onLinkClick,
            gridListColumnCount
        )

        is MetaData,
        is SectionHeaderData,
        is BannerData,
        is CarouselData,
        is HeroData,
        is LinkBarData,
        is MetaSectionData,
        is PodcastCarouselData,
        is TileData,
        is DisclaimerData,
        is TopNavigationData,
        is VideoProductionData,
        is ToolbarTitleData -> BodyItem(index, componentData, onLinkClick)
    }
}

/**
 * Shared dispatcher for both page paths; PaginatedPageItem calls it directly, so there a
 * GridListData lands in the branch that draws nothing.
 */
@Composable
private fun BodyItem(
    index: Int,
    componentData: ComponentData,
    onLinkClick: (NavLink, ItemClickData?) -> Unit
) {
    when (componentData) {
        is SectionHeaderData -> {
            // SectionHeader, LinkBarSection and MetaDataSection take a callback with only a
            // NavLink, so the wrapper forwards it with null ItemClickData; click data only arrives
            // from the banner, carousel, podcast carousel, hero and tile branches.
            SectionHeader(
                data = componentData,
                onLinkClick = { navLink -> onLinkClick(navLink, null) }
            )
        }

        is BannerData -> {
            BannerSection(
                bannerData = componentData,
                onLinkClick = onLinkClick
            )
        }

        is CarouselData -> {
            CarouselSection(
                carouselData = componentData,
                onLinkClick = onLinkClick
            )
        }

        is PodcastCarouselData -> {
            PodcastCarouselSection(
                carouselData = componentData,
                onLinkClick = onLinkClick
            )
        }

        is HeroData -> {
            HeroSection(
                heroData = componentData,
                onLinkClick = onLinkClick
            )
        }

        is LinkBarData -> {
            LinkBarSection(
                linkBarSectionData = componentData,
                onLinkClick = { navLink -> onLinkClick(navLink, null) },
            )
        }

        is MetaSectionData -> {
            MetaDataSection(
                metaSectionData = componentData,
                onLinkClick = { navLink -> onLinkClick(navLink, null) },
            )
        }

        is TileData -> {
            VideoTile(
                index,
                componentData,
                onLinkClick
            )
        }

        is DisclaimerData -> {
            // Disclaimers are drawn here only via nonPaginatedPageItems, since PaginatedPageItem
            // maps DisclaimerData to null first.
            DisclaimerSection(disclaimerData = componentData)
        }

        // These components render nothing here
        is GridListData,
        is MetaData,
        is TopNavigationData,
        is VideoProductionData,
        is ToolbarTitleData -> Unit
    }
}

/**
 * Must be called while building LazyColumn or LazyRow content, since it adds entries to the
 * LazyListScope rather than composing anything itself.
 */
internal fun LazyListScope.nonPaginatedPageItems(
    components: ImmutableList<ComponentData>,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    gridListColumnCount: Int
) {
    // Top navigation, video production and toolbar title data are dropped before any item is
    // created; MetaData is kept and gets an item that renders nothing. For example,
    // [TopNavigationData, HeroData, GridListData] yields one hero item plus whatever entries
    // GridListSection adds.
    components
        .filter { it !is TopNavigationData && it !is VideoProductionData && it !is ToolbarTitleData }
        .forEach { data ->
            when (data) {
                is GridListData -> GridListSection(
                    data,
                    onLinkClick,
                    gridListColumnCount
                )

                else -> item {
                    // The index is fixed at 0 for every item, so each tile gets 0; the
                    // four-argument call resolves to the LazyItemScope overload because item
                    // provides that receiver.
                    BodyItem(0, data, onLinkClick, gridListColumnCount)
                }
            }
        }
}

// Top navigation, video production, disclaimer and toolbar title components are not shown as page items
@Composable
internal fun LazyGridItemScope.PaginatedPageItem(
    index: Int,
    data: ComponentData?,
    onLinkClick: (NavLink, ItemClickData?) -> Unit
): Unit? = when (data) {
    is TopNavigationData,
    is VideoProductionData,
    is DisclaimerData,
    is ToolbarTitleData -> null

    else -> data
}?.let {
    // Three arguments select the plain overload, so a GridListData cell renders nothing; the
    // result is Unit only when a body item was composed, and null data or an excluded type yields
    // null.
    BodyItem(
        index,
        it,
        onLinkClick,
    )
}
