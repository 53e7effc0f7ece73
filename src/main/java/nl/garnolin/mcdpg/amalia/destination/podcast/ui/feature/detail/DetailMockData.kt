/*
 * Supplies fixed sample content for the podcast detail page: one hero section, five episodes built
 * through CommonMockData, and a PodcastInfo copied from the hero. detailPageItems joins the hero
 * and the episodes into one section list, which the preview in DetailPageContent feeds to the
 * screen. Object properties initialise top to bottom, so detailHighlight and detailEpisodes must
 * stay above podcastInfo and detailPageItems, or those would read values that are not yet set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.common.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo

internal object DetailMockData {

    /**
     * The same id feeds both image URLs; only the call with true as its second argument fills
     * backgroundImageUrl.
     */
    private const val detailHighlightId = "Kroongetuigen"

    val detailHighlight = AmaliaPodcastDestinationDetailPageSection.Hero(
        seriesId = "seriesId",
        title = "De Kroongetuigen",
        description = "De Kroongetuigen is een documentairereeks over " +
            "waargebeurde verhalen. Iedere aflevering belicht een spraakmakend" +
            " misdaaddossier uit de moderne Vlaamse geschiedenis op basis van " +
            "getuigenverklaringen van de toenmalige speurders en betrokkenen.",
        imageUrl = MockDataUtil.getMockImageUrl(detailHighlightId),
        backgroundImageUrl = MockDataUtil.getMockImageUrl(detailHighlightId, true),
        callToActionText = "Luisteren",
    )

    /**
     * The first entry's description is far longer than the other four, so the list holds both
     * short and overflowing text; entries 2 to 5 differ only by id.
     */
    private val detailEpisodes: List<AmaliaPodcastDestinationEpisode> = listOf(
        createMockDetailEpisode(
            1,
            "Tranen van Geluk",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee. Also, this description is really long. Do you like it? I wrote this long text myself, so I could test text overflow. Now my fingers are sore from typing such a long text.",
        ),
        createMockDetailEpisode(
            2,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            3,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            4,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            5,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
    )

    /**
     * Inside with(detailHighlight) the bare names title, description and imageUrl resolve to the
     * hero's properties, so the overlay info always matches the hero shown on the page.
     */
    val podcastInfo = with(detailHighlight) {
        PodcastInfo(
            title = title,
            description = description,
            imageUrl = imageUrl,
        )
    }

    /**
     * Gives six sections: index 0 is the hero and indices 1 to 5 are Episode sections for ids 1 to
     * 5, each wrapped through the Episode constructor reference.
     */
    val detailPageItems: List<AmaliaPodcastDestinationDetailPageSection> =
        listOf(detailHighlight) + detailEpisodes.map(AmaliaPodcastDestinationDetailPageSection::Episode)

    /**
     * Forwards its arguments unchanged to CommonMockData, which keeps the list above short.
     */
    private fun createMockDetailEpisode(id: Int, title: String, description: String) = CommonMockData.createMockDetailEpisode(id, title, description)
}
