/*
 * Builds fixed sample content for each home page section type, so previews can draw the page
 * without loading data. Every item shares the same placeholder image and lorem ipsum text. List
 * sections copy one base item and give each copy a new id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationArticleAudio
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Sample home page content for the previews.
 */
internal object PodcastHomeMockData {
    private const val IMAGE = "https://images.example/stub_images/cover_image_placeholder.jpg"

    val heroSeries1 = AmaliaPodcastDestinationHeroSeries("series_1", AmaliaLoremIpsum.short, AmaliaLoremIpsum.long, IMAGE, IMAGE, "Luister")
    /**
     * The second hero is a copy with id series_2, so the two heroes differ only by id.
     */
    val heroBlock = AmaliaPodcastDestinationHomePageSection.HeroBlock("", listOf(heroSeries1, heroSeries1.copy(id = "series_2")))
    val album = AmaliaPodcastDestinationAlbum("album_1", AmaliaLoremIpsum.short, "12 afleveringen", IMAGE)
    /**
     * List(6) with copy gives the ids album_0 to album_5, so every item in the section has a
     * distinct id.
     */
    val albumList = AmaliaPodcastDestinationHomePageSection.AlbumList(AmaliaLoremIpsum.short, List(6) { album.copy(id = "album_$it") })
    /**
     * Holds the same six albums as albumList; the two sections differ only in type.
     */
    val albumGrid = AmaliaPodcastDestinationHomePageSection.AlbumGrid(AmaliaLoremIpsum.short, List(6) { album.copy(id = "album_$it") })
    val highlight = AmaliaPodcastDestinationHighlight("highlight_1", AmaliaLoremIpsum.short, AmaliaLoremIpsum.long, IMAGE)
    /**
     * Holds four highlights, highlight_0 to highlight_3.
     */
    val highlightList = AmaliaPodcastDestinationHomePageSection.HighlightList(AmaliaLoremIpsum.short, List(4) { highlight.copy(id = "highlight_$it") })
    /**
     * The episodes come from CommonMockData.createMockDetailEpisode for 0 to 3; continueListening
     * builds the same four.
     */
    val episodeList = AmaliaPodcastDestinationHomePageSection.EpisodeList(AmaliaLoremIpsum.short, List(4) { CommonMockData.createMockDetailEpisode(it) })
    val continueListening = AmaliaPodcastDestinationHomePageSection.ContinueListening(AmaliaLoremIpsum.short, List(4) { CommonMockData.createMockDetailEpisode(it) })
    val favourites = AmaliaPodcastDestinationHomePageSection.Favourites(
        title = AmaliaLoremIpsum.short,
        items = persistentListOf(Favourite("series_1", AmaliaLoremIpsum.short, IMAGE, episodeCount = 12)),
    )
    val articleAudio1 = AmaliaPodcastDestinationArticleAudio(
        MCDPGArticleAudioMetadata("article_1", AmaliaLoremIpsum.short, IMAGE, "https://www.publisher.example", false),
        duration = 180_000L,
    )
    /**
     * The bundle holds the single article audio above.
     */
    val audioBundle = AmaliaPodcastDestinationHomePageSection.AudioBundle(AmaliaLoremIpsum.short, AmaliaLoremIpsum.long, listOf(articleAudio1))
}
