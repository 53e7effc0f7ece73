/*
 * Fetches the podcast home straight from the Koin-provided use case, with no UI, and checks its
 * sections in order. They must be a hero block, an album grid of the two series, and a list of the
 * newest episodes.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetHomePageUseCase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app installs the podcast data module; its home page use case builds the home's sections from the back end (its stand-in from the app's start). */
@RunWith(RobolectricTestRunner::class)
class PodcastHomeTest {
    @Test
    fun homeShowsTheHeroTheSeriesGridAndTheNewestEpisodes() = runBlocking {
        val koin = AmaliaKoinContext.getInstance().requireKoin("test")
        // Invokes the use case with the bookmark feature off, takes the flow's first emission, and
        // casts it to Success. Any failure result therefore fails the test with a
        // ClassCastException.
        val sections = (koin.get<AmaliaPodcastDestinationGetHomePageUseCase>()(includeBookmarkSFeature = false).first() as AmaliaResult.Success).value
        val hero = sections[0] as AmaliaPodcastDestinationHomePageSection.HeroBlock
        assertEquals("series-ochtend", hero.items.single().id)
        val grid = sections[1] as AmaliaPodcastDestinationHomePageSection.AlbumGrid
        assertEquals(listOf("De Ochtendpodcast", "Sportcafé"), grid.items.map { it.name })
        // The third section lists ep-ochtend-1 then ep-sport-1, one newest episode for each of the
        // two series.
        val latest = sections[2] as AmaliaPodcastDestinationHomePageSection.EpisodeList
        assertEquals(listOf("ep-ochtend-1", "ep-sport-1"), latest.items.map { it.id })
        // The episode's duration must come through as 1260_000.
        assertEquals(1260_000L, latest.items[0].duration)
    }
}
