package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import nl.garnolin.mcdpg.amalia.destination.common.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode.BookmarkState
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.AmaliaPodcastBookmarkStyling

internal object DetailMockData {
    /**
     * One id feeds both highlight images. The medium image asks for the wide variant of the same
     * mock image.
     */
    private const val detailHighlightId = "Kroongetuigen"

    val detailHighlight = DetailHighlight(
        title = "Podcast",
        familyName = "De Kroongetuigen",
        description = "De Kroongetuigen is een documentairereeks over waargebeurde verhalen. Iedere aflevering belicht een spraakmakend misdaaddossier uit de moderne Vlaamse geschiedenis op basis van getuigenverklaringen van de toenmalige speurders en betrokkenen.",
        largeImageUrl = MockDataUtil.getMockImageUrl(id = detailHighlightId),
        mediumImageUrl = MockDataUtil.getMockImageUrl(id = detailHighlightId, wide = true),
    )

    /**
     * The first episode's description is deliberately long to exercise text overflow. Episodes 2
     * to 5 differ only in their order.
     */
    val detailEpisodes = listOf(
        createMockDetailEpisode(
            order = 1,
            title = "Tranen van Geluk",
            description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee. Also, this description is really long. Do you like it? I wrote this long text myself, so I could test text overflow. Now my fingers are sore from typing such a long text.",
        ),
        createMockDetailEpisode(
            order = 2,
            title = "Slikken, roken en snuiven",
            description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            order = 3,
            title = "Slikken, roken en snuiven",
            description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            order = 4,
            title = "Slikken, roken en snuiven",
            description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            order = 5,
            title = "Slikken, roken en snuiven",
            description = "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
    )

    @Suppress("LongMethod")
    private fun createMockDetailEpisode(
        order: Int,
        title: String,
        description: String,
    ) = DetailEpisode(
        id = "detailepisode_$order",
        title = title,
        subtitle = "Seizoen 2 - Aflevering 10",
        releaseDate = "29 jul. 2021 • 21 min",
        descriptionText = description,
        imageUrl = MockDataUtil.getMockImageUrl(id = "detailepisode_$order"),
        false,
    )

    val bookmarkStyling = AmaliaPodcastBookmarkStyling(
        labelSelected = "Saved",
        labelNotSelected = "Add",
        iconBookmarkSelected = R.drawable.mcdpg_ic_podcast_bookmark_saved,
        iconBookmarkNotSelected = R.drawable.mcdpg_ic_podcast_bookmark_add,
    )

    /**
     * A known, enabled bookmark state built on the mock styling above, with "Saved" and "Add"
     * labels.
     */
    val bookmarkState = BookmarkState.Enabled.Known(
        enabled = true,
        styling = bookmarkStyling,
    )

    /**
     * Holds only the highlight. The episodes above are not part of this list.
     */
    val detailPageItems: List<DetailPageItem> = listOf(detailHighlight)
}
