/*
 * Builds fixed sample content for a production page: two video teasers, two link bars and two tags
 * are combined into a meta section and a grid section, and these two plus a disclaimer form one
 * ordered section list. Kotlin runs the object's property initializers top to bottom, so each
 * value must be declared above any property that uses it. If a property were moved below its user,
 * the user would read it before it is set.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

/**
 * A single object shared by every caller. All of its values are built once, the first time the
 * object is accessed.
 */
internal object ProductionMockData {

    /**
     * The two teasers share the same navigation link and teaser metadata, and differ only in id,
     * title and duration. Both have a null list title and ListType.Unknown.
     */
    val responsiveVideoDataList: List<VideoResponsiveData> =
        listOf(
            VideoResponsiveData(
                id = "1234",
                title = "Watch this guy do something cool",
                duration = "1 nanosecond",
                imageUrl = "",
                link = VideoCommonMockData.mockNavLink,
                teaserMetaData =
                    TeaserMetaData(
                        type = TeaserMetaData.Type.VideoItem,
                        listTitle = null,
                        componentName = "Jonas Verbeek",
                        listType = TeaserMetaData.ListType.Unknown,
                    ),
            ),
            VideoResponsiveData(
                id = "5678",
                title = "Now watch this guy do something really boring",
                duration = "10 hours",
                imageUrl = "",
                link = VideoCommonMockData.mockNavLink,
                teaserMetaData =
                    TeaserMetaData(
                        type = TeaserMetaData.Type.VideoItem,
                        listTitle = null,
                        componentName = "Jonas Verbeek",
                        listType = TeaserMetaData.ListType.Unknown,
                    ),
            ),
        )

    /**
     * Both bars have a null link, so neither carries a navigation target.
     */
    val linkBarSectionDataList: PersistentList<LinkBarData> =
        persistentListOf(
            LinkBarData(
                text = "Yep, it's me",
                link = null,
                imageUrl = "",
            ),
            LinkBarData(
                text = "Uh oh",
                link = null,
                imageUrl = "",
            ),
        )

    /**
     * The first tag has an icon and the second has a null icon, so both cases are present in the
     * data.
     */
    val tagDataList: PersistentList<TagData> =
        persistentListOf(
            TagData(
                icon = "featured",
                title = "Series",
                link = VideoCommonMockData.mockNavLink,
            ),
            TagData(
                icon = null,
                title = "Documentaire",
                link = VideoCommonMockData.mockNavLink,
            ),
        )

    /**
     * Holds references to the two lists above rather than separate entries, so editing those lists
     * changes this section too.
     */
    val metaSectionData =
        MetaSectionData(
            title = "Kiwis: cure... or curse?",
            publicationDate = "Tomorrow",
            description = "You know you wanna click",
            linkBars = linkBarSectionDataList,
            tags = tagDataList,
        )

    /**
     * The grid tiles are the same two teasers defined in responsiveVideoDataList.
     */
    val gridListSectionData =
        GridListData(
            tiles = responsiveVideoDataList,
        )

    val disclaimer =
        DisclaimerData(
            text = "Disclaimer: this text was written by robots",
        )

    /**
     * The explicit ComponentData type argument lets the three different section types share one
     * list. Consumers receive them in this order: meta, grid, then disclaimer.
     */
    val sections: PersistentList<ComponentData> =
        persistentListOf<ComponentData>(
            metaSectionData,
            gridListSectionData,
            disclaimer,
        )
}
