/*
 * Supplies placeholder domain models whose fields are empty strings, nulls, false flags, internal
 * links with an empty target and lorem ipsum text of fixed sizes. Every model is tagged with the
 * same video item TeaserMetaData. The getters share no state: each call builds new instances, and
 * the list getters fill their list with count equal items. Callers choose only the count, type or
 * text length.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.skeleton

import nl.garnolin.mcdpg.amalia.destination.common.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData

/**
 * Holds no fields, so the getters can be called in any order.
 */
object SkeletonData {

    /**
     * Only type varies between calls: every text field is an empty string and the optional fields
     * are null.
     */
    fun getSkeletonHeroData(type: HeroData.Type): HeroData {
        // The TeaserMetaData block here is repeated unchanged in every getter, so editing one copy
        // leaves the others as they were.
        return HeroData(
            "",
            "",
            "",
            "",
            "",
            "",
            null,
            null,
            TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Alex Sample",
                null,
                TeaserMetaData.ListType.Unknown,
            ),
            null,
            null,
            type,
        )
    }

    /**
     * length feeds the first field's generator and is 12 by default. When withText is false the
     * third field is an empty string rather than null; when it is true the field gets generate(6).
     */
    fun getSkeletonSectionHeaderData(
        length: Int = 12,
        withText: Boolean,
    ): SectionHeaderData {
        return SectionHeaderData(
            AmaliaLoremIpsumTextGenerator.generate(length),
            null,
            if (withText) AmaliaLoremIpsumTextGenerator.generate(6) else "",
            null,
            TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Alex Sample",
                null,
                TeaserMetaData.ListType.Unknown,
            ),
        )
    }

    /**
     * repeat(count) adds one item per step, so count 3 gives three equal posters, and zero or a
     * negative count gives an empty list.
     */
    fun getSkeletonShowPosterData(count: Int): List<ShowPosterData> {
        return buildList {
            repeat(count) {
                add(
                    ShowPosterData(
                        "",
                        null,
                        "",
                        NavLink.Internal(""),
                        TeaserMetaData(
                            TeaserMetaData.Type.VideoItem,
                            "Alex Sample",
                            null,
                            TeaserMetaData.ListType.Unknown,
                        ),
                    )
                )
            }
        }
    }

    /**
     * Each bar carries generate(64) in its third field and AuthMarkerType.None. count works as in
     * getSkeletonShowPosterData.
     */
    fun getSkeletonVideoBarData(count: Int): List<VideoBarData> {
        return buildList {
            repeat(count) {
                add(
                    VideoBarData(
                        "",
                        false,
                        AmaliaLoremIpsumTextGenerator.generate(64),
                        "",
                        "",
                        AuthMarkerType.None,
                        NavLink.Internal(""),
                        TeaserMetaData(
                            TeaserMetaData.Type.VideoItem,
                            "Alex Sample",
                            null,
                            TeaserMetaData.ListType.Unknown,
                        ),
                    )
                )
            }
        }
    }

    /**
     * Fills the same field values as getSkeletonVideoBarData, but in the VideoResponsiveData type.
     */
    fun getSkeletonVideoResponsiveData(count: Int): List<VideoResponsiveData> {
        return buildList {
            repeat(count) {
                add(
                    VideoResponsiveData(
                        "",
                        false,
                        AmaliaLoremIpsumTextGenerator.generate(64),
                        "",
                        "",
                        AuthMarkerType.None,
                        NavLink.Internal(""),
                        TeaserMetaData(
                            TeaserMetaData.Type.VideoItem,
                            "Alex Sample",
                            null,
                            TeaserMetaData.ListType.Unknown,
                        ),
                    )
                )
            }
        }
    }

    /**
     * Returns a single item rather than a list, with the same field values as the bar and
     * responsive placeholders.
     */
    fun getSkeletonVideoSquareData(): VideoSquareData {
        return VideoSquareData(
            "",
            false,
            AmaliaLoremIpsumTextGenerator.generate(64),
            "",
            "",
            AuthMarkerType.None,
            NavLink.Internal(""),
            TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Alex Sample",
                null,
                TeaserMetaData.ListType.Unknown,
            ),
        )
    }
}
