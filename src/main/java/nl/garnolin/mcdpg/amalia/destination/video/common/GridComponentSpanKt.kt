/*
 * Works out how many lazy-grid cells each item spans, based on the kind of ComponentData the items
 * provider returns at that index. getSpan returns the span lambda; for each index it fetches the
 * item, asks getColumnCount for a divisor and divides the grid's maxLineSpan by it. The when in
 * getColumnCount has no else branch, so it must cover every ComponentData subtype; a new subtype
 * stops it compiling until it is listed there.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData

// Tiles share a line across the grid's columns; every other component takes the whole line.
private fun getColumnCount(data: ComponentData?, columns: Int): Int =
    when (data) {
        is BannerData,
        is CarouselData,
        is DisclaimerData,
        is GridListData,
        is HeroData,
        is LinkBarData,
        is MetaData,
        is MetaSectionData,
        is PodcastCarouselData,
        is SectionHeaderData,
        is ToolbarTitleData,
        is TopNavigationData,
        is VideoProductionData,
        null -> 1

        is TileData -> columns
    }

/**
 * With maxLineSpan 4 and gridListColumnCount 2, a TileData item gets GridItemSpan(2), so two tiles
 * share a line, while a HeroData item or a null lookup gets GridItemSpan(4). The division
 * truncates, so with maxLineSpan 5 tiles get 2 cells each. gridListColumnCount must not be 0 when
 * tiles appear, since Int division by zero throws.
 */
fun getSpan(
    itemsProvider: ItemsProvider<ComponentData>,
    gridListColumnCount: Int
): LazyGridItemSpanScope.(Int) -> GridItemSpan =
    { index ->
        val componentData = itemsProvider.get(index)
        val columnCount = getColumnCount(componentData, gridListColumnCount)
        GridItemSpan(maxLineSpan / columnCount)
    }
