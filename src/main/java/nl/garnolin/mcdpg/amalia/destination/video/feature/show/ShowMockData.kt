/*
 * Holds fixed sample models for the show page, built once when the object is first accessed and
 * shared by every caller. Each model that carries teaser metadata gets its own TeaserMetaData
 * instance with the same values, and all links come from VideoCommonMockData. The sections list
 * reuses four of these values in page order: hero, section header, one video tile and disclaimer.
 * The playing tile variant and the top navigation are not in that list and are used on their own.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.show

import nl.garnolin.mcdpg.amalia.destination.common.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData

/**
 * Mock data for the show page.
 */
public object ShowMockData {
    /**
     * A single video tile in its default state. isPlaying is not passed, so it keeps whatever
     * default VideoSquareData declares.
     */
    public val showVideoSquareData: VideoSquareData = VideoSquareData(
        id = "341620",
        title = "Waarom hebben de treinen zoveel vertraging?",
        duration = "31:05",
        imageUrl = "https://picsum.photos/320/180/",
        authMarkerType = AuthMarkerType.Subscribed,
        link = VideoCommonMockData.mockNavLink,
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Sam Sample",
            null,
            listType = TeaserMetaData.ListType.Unknown,
        ),
    )

    /**
     * Same id and fields as showVideoSquareData but with isPlaying set to true, so the two states
     * of one tile can be compared directly.
     */
    public val showVideoSquareDataIsPlaying: VideoSquareData = VideoSquareData(
        id = "341620",
        isPlaying = true,
        title = "Waarom hebben de treinen zoveel vertraging?",
        duration = "31:05",
        imageUrl = "https://picsum.photos/320/180/",
        authMarkerType = AuthMarkerType.Subscribed,
        link = VideoCommonMockData.mockNavLink,
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Sam Sample",
            null,
            listType = TeaserMetaData.ListType.Unknown,
        ),
    )

    /**
     * Hero of type Show whose image URLs and super title are empty strings and whose video fields
     * are null, so it covers a hero without media. The description is filler text generated once,
     * when the object initialises.
     */
    public val showHeroData: HeroData = HeroData(
        id = "",
        title = "Some title",
        posterImageUrl = "",
        description = AmaliaLoremIpsumTextGenerator.generate(20),
        superTitle = "",
        backgroundImageUrl = "",
        callToActionText = "Click me!",
        callToActionLink = VideoCommonMockData.mockNavLink,
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Sam Sample",
            null,
            listType = TeaserMetaData.ListType.Unknown,
        ),
        videoUrl = null,
        videoThumbnailUrl = null,
        type = HeroData.Type.Show,
    )

    /**
     * Section header with only a title: subtitle, link text and link are all null, so it carries
     * no link.
     */
    public val showVideosTitleData: SectionHeaderData = SectionHeaderData(
        title = "Wow! A title!",
        subtitle = null,
        linkText = null,
        link = null,
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Sam Sample",
            null,
            listType = TeaserMetaData.ListType.Unknown,
        ),
    )

    public val showDisclaimerData: DisclaimerData = DisclaimerData(
        text = "Disclaimer: this is not a disclaimer",
    )

    /**
     * Reuses the shared tag list from VideoCommonMockData instead of defining its own navigation
     * items.
     */
    public val showTopNavigationData: TopNavigationData = TopNavigationData(
        topNavigationItems = VideoCommonMockData.tags,
    )

    /**
     * Object properties initialise top to bottom, so the referenced values are already set here.
     * Moving this list above them would put nulls into it.
     */
    public val sections: List<ComponentData> = listOf(
        showHeroData,
        showVideosTitleData,
        showVideoSquareData,
        showDisclaimerData,
    )
}
