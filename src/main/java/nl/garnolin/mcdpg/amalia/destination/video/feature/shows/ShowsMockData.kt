/*
 * Builds fixed sample data for the shows page: a toolbar title, then four sections, each a header
 * followed by a carousel from VideoCommonMockData.getCarouselData. The values are set in
 * declaration order when the object is first used. showsSectionData collects them into one
 * persistent list in that order. It is declared last, so every value it refers to is already set;
 * moving it above them would leave nulls in the list.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

object ShowsMockData {

    val showsPageTitleData: ToolbarTitleData = ToolbarTitleData("Series")

    /**
     * Each header passes null for its three middle arguments and is tagged as a video item with an
     * unknown list type. The four headers differ only in their title text.
     */
    val entertainmentShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "Entertainment",
        null,
        null,
        null,
        TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Alex Voorbeeld",
            listTitle = null,
            listType = TeaserMetaData.ListType.Unknown
        )
    )
    /**
     * The argument to getCarouselData differs by section: 10 here, 1 for local, 5 each for
     * lifestyle and news.
     */
    val entertainmentShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(10)

    val localShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "In de buurt",
        null,
        null,
        null,
        TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Alex Voorbeeld",
            listTitle = null,
            listType = TeaserMetaData.ListType.Unknown
        )
    )
    val localShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(1)

    val lifestyleShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "Lifestyle",
        null,
        null,
        null,
        TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Alex Voorbeeld",
            listTitle = null,
            listType = TeaserMetaData.ListType.Unknown
        )
    )
    val lifestyleShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(5)

    val newsShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "Nieuws",
        null,
        null,
        null,
        TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Alex Voorbeeld",
            listTitle = null,
            listType = TeaserMetaData.ListType.Unknown
        )
    )
    val newsShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(5)

    /**
     * The explicit ComponentData type argument lets titles, headers and carousels share one list
     * of nine entries. The order is title, then header and carousel pairs.
     */
    val showsSectionData: PersistentList<ComponentData> = persistentListOf<ComponentData>(
        showsPageTitleData,
        entertainmentShowsHeaderData,
        entertainmentShowsCarouselData,
        localShowsHeaderData,
        localShowsCarouselData,
        lifestyleShowsHeaderData,
        lifestyleShowsCarouselData,
        newsShowsHeaderData,
        newsShowsCarouselData
    )

}
