/*
 * Fixed sample data for the podcast detail feature: a highlight, five episodes, bookmark styling
 * and state, and the page item list. One helper builds every episode: it derives the id and image
 * URL from the order number and gives every episode the same subtitle, footer and premium flag.
 * The bookmark state reuses the styling, and the page items wrap the highlight.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import nl.garnolin.mcdpg.amalia.destination.common.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode.BookmarkState
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.AmaliaPodcastBookmarkStyling

/**
 * Object properties are initialised top to bottom, so each value may only use properties declared
 * above it; moving bookmarkStyling below bookmarkState would break that.
 */
internal object DetailMockData {
    /**
     * One id feeds both highlight images.
     */
    private const val detailHighlightId = "Kroongetuigen"

    /**
     * The description is a long multi-sentence text, so the highlight has a long body to lay out.
     */
    val detailHighlight = DetailHighlight(
        superTitle = "Podcast",
        title = "De Kroongetuigen",
        description = "De Kroongetuigen is een documentairereeks over waargebeurde verhalen. Iedere aflevering belicht een spraakmakend misdaaddossier uit de moderne Vlaamse geschiedenis op basis van getuigenverklaringen van de toenmalige speurders en betrokkenen.",
        imageUrl = MockDataUtil.getMockImageUrl(id = detailHighlightId),
        backgroundImageUrl = MockDataUtil.getMockImageUrl(id = detailHighlightId),
    )

    /**
     * Orders 1 to 5 give the distinct ids detailepisode_1 to detailepisode_5. The first
     * description is much longer than the others, and entries 2 to 5 share the same title and
     * description, differing only in order.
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

    /**
     * Example: order 3 gives the id detailepisode_3 and asks MockDataUtil for an image URL with
     * that same id. Reusing an order would produce duplicate ids.
     */
    @Suppress("LongMethod")
    private fun createMockDetailEpisode(
        order: Int,
        title: String,
        description: String,
    ) = DetailEpisode(
        id = "detailepisode_$order",
        title = title,
        subtitle = "Seizoen 2 - Aflevering 10",
        footer = "29 jul. 2021 • 21 min",
        description = description,
        imageUrl = MockDataUtil.getMockImageUrl(id = "detailepisode_$order"),
        isPremium = false,
    )

    /**
     * The labels are literal English strings rather than string-provider lookups, paired with two
     * drawables from this module's resources.
     */
    val bookmarkStyling = AmaliaPodcastBookmarkStyling(
        bookmarkedText = "Saved",
        unbookmarkedText = "Add",
        bookmarkedImage = R.drawable.mcdpg_ic_podcast_bookmark_saved,
        unbookmarkedImage = R.drawable.mcdpg_ic_podcast_bookmark_add,
    )

    /**
     * An enabled, known and bookmarked state that shares the bookmarkStyling instance declared
     * above it.
     */
    val bookmarkState = BookmarkState.Enabled.Known(
        isBookmarked = true,
        styling = bookmarkStyling,
    )

    /**
     * Holds only the highlight, typed as a DetailPageItem; the episodes are not part of this list.
     */
    val detailPageItems: List<DetailPageItem> = listOf(detailHighlight)
}
