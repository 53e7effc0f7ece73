/*
 * Holds fixed sample data for the tag page: nine navigation tags, one hero, five video tiles and a
 * disclaimer. The properties of an object are set in the order they are declared. Later values
 * therefore build on earlier ones: tagTopNavigationData wraps tagTags, and sections gathers the
 * hero, the tiles and the disclaimer. Every tag and tile links to the shared
 * VideoCommonMockData.mockNavLink.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.tag

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

internal object TagPageMockData {
    /**
     * Each label becomes a TagData with a null first argument and the shared link. The result is
     * made immutable so it fits ImmutableList.
     */
    val tagTags: ImmutableList<TagData> =
        listOf(
            "Muziek",
            "Film",
            "Literatuur",
            "Royalty",
            "Showbizz",
            "Gaming",
            "Kunst",
            "Humor",
            "Televisie",
        ).map { TagData(null, it, VideoCommonMockData.mockNavLink) }.toImmutableList()

    /**
     * This line reads tagTags while the object is being set up, so it has to stay below that
     * declaration.
     */
    val tagTopNavigationData: TopNavigationData = TopNavigationData(tagTags)

    val tagHero: HeroData =
        HeroData(
            "",
            "Entertainment",
            "Sectie",
            "",
            "",
            "https://picsum.photos/500/500/",
            null,
            null,
            TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Jane Doe",
                null,
                TeaserMetaData.ListType.Unknown,
            ),
            null,
            null,
            HeroData.Type.Segment,
        )

    /**
     * The range 1..5 gives ids "1" to "5". Only the id differs between tiles, and every other
     * field repeats.
     */
    val tagTiles: List<ComponentData> = (1..5).map {
        VideoSquareData(
            it.toString(),
            false,
            "A very interesting video about Entertainment",
            "12:34",
            "https://picsum.photos/320/180/",
            AuthMarkerType.None,
            VideoCommonMockData.mockNavLink,
            TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Jane Doe",
                null,
                TeaserMetaData.ListType.Unknown,
            ),
        )
    }

    val tagDisclaimer: DisclaimerData =
        DisclaimerData(
            "Conform de Mediawet vallen de video's in deze sectie onder het toezicht van het Commissariaat van de Media",
        )

    /**
     * The list is ordered hero first, then the five tiles, then the disclaimer, which makes seven
     * entries. If this property were moved above tagHero, tagTiles or tagDisclaimer, it would read
     * those fields before they are set, and they would be null.
     */
    val sections: List<ComponentData> =
        buildList {
            add(tagHero)
            addAll(tagTiles)
            add(tagDisclaimer)
        }
}
