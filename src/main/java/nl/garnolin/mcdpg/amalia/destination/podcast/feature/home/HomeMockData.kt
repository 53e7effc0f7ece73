/*
 * Builds fixed sample content for the podcast home screen. Private factory functions create
 * episodes, in-progress history items, albums and highlights, and the public lists feed four
 * HomeSectionData sections that homeSectionData gathers in display order. Each factory builds its
 * id from a type prefix plus the index, and that id also selects the mock image URL. The episode,
 * in-progress and album factories seed their generated values with Random(index), so the same
 * index repeats the same values. Object properties initialize top to bottom, so each section and
 * list must stay declared after the values it reads.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import java.time.LocalDate
import kotlin.random.Random
import nl.garnolin.mcdpg.amalia.destination.common.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource

object HomeMockData {
    /**
     * Any null date or duration is generated from the index-seeded Random r, while values passed
     * in are used unchanged.
     */
    private fun createMockEpisode(
        index: Int,
        title: String,
        subtitle: String,
        date: LocalDate? = null,
        duration: Int? = null,
    ): Episode {
        val id = "episode_$index"
        // Seeded with the index so every mock item keeps the same values
        val r = Random(index)
        val randomDate = date ?: MockDataUtil.getMockDate(r)
        // nextInt(50) returns 0 through 49, so a generated duration can read "0 min".
        val randomDuration = duration ?: r.nextInt(50)

        return Episode(
            id = id,
            titlePrefix = "Afl.",
            title = title,
            subtitle = buildString {
                append(randomDate)
                append(" • ")
                append(randomDuration)
                append(" min")
            },
            podcastName = subtitle,
            imageUrl = MockDataUtil.getMockImageUrl(id),
            isPremium = false,
        )
    }

    /**
     * Elapsed time and total time are both drawn from the same seeded generator, so each index
     * yields a repeatable pair.
     */
    private fun createMockMediaItemInProgress(
        index: Int,
        title: String,
        isPremium: Boolean,
    ): HistoryItemInProgress {
        val id = "episode_in_progress_$index"
        val r = Random(index)
        val elapsedTimeInMillis = MockDataUtil.getMockMillis(r)
        // Total time is elapsed time plus a second draw, so it depends on the first draw.
        val totalYimeInMillis = elapsedTimeInMillis + MockDataUtil.getMockMillis(r)

        return HistoryItemInProgress(
            id = id,
            title = title,
            imageUrl = MockDataUtil.getMockImageUrl(id),
            sourceType = MyChannelsPodcastMediaSource.TYPE,
            elapsedTimeInMillis = elapsedTimeInMillis,
            totalTimeInMillis = totalYimeInMillis,
            isPremium = isPremium,
        )
    }

    /**
     * Without an explicit subtitle, the count text is generated as "N afleveringen" with N from 0
     * to 49. No shown caller passes a subtitle.
     */
    private fun createMockPodcastAlbum(
        index: Int,
        title: String,
        subtitle: String? = null,
    ): PodcastAlbum {
        val r = Random(index)
        val randomSubtitle = subtitle ?: "${r.nextInt(50)} afleveringen"
        // The prefixes differ by type, so index 1 gives "album_1" here but "episode_1",
        // "episode_in_progress_1" and "highlight_1" elsewhere, and each gets its own image URL.
        val id = "album_$index"

        return PodcastAlbum(
            id = id,
            name = title,
            episodeCountText = randomSubtitle,
            imageUrl = MockDataUtil.getMockImageUrl(id),
        )
    }

    /**
     * Uses no randomness, so title and description pass through unchanged.
     */
    private fun createMockPodcastHighlight(
        index: Int,
        title: String,
        subtitle: String,
    ): PodcastHighlight {
        val id = "highlight_$index"
        return PodcastHighlight(
            id = id,
            name = title,
            description = subtitle,
            imageUrl = MockDataUtil.getMockImageUrl(id),
        )
    }

    val podcastHighlights: List<PodcastHighlight> =
        listOf(
            createMockPodcastHighlight(
                1,
                "MovieInsiders - een podcast over films",
                "MovieInsiders is dé filmpodcast van Nederland. Sinds 2008 bekijken, beoordelen en geven onze review op de n.",
            ),
            createMockPodcastHighlight(
                2,
                "Sportkrant Voetbal podcast",
                "Een podcast over het voetbal van het Sportkrant. Presentator Jan Jansen praat met voetbalwatchers Piet de Vries, Klaas.",
            ),
        )

    /**
     * Only the second entry is premium, and it also has the longest title.
     */
    val episodesInProgress: List<HistoryItemInProgress> =
        listOf(
            createMockMediaItemInProgress(
                1,
                "Marathonspecifiek trainen en de heup",
                false,
            ),
            createMockMediaItemInProgress(
                2,
                "'Matthijs van Nieuwkerk heeft z’n eigen graf gegraven' en dit is een heel lange tekst die ik zelf gescreven heb en ik hoop dat het nu lang genoeg is",
                true,
            ),
            createMockMediaItemInProgress(
                3,
                "De moord op de zwerver",
                false,
            ),
        )

    /**
     * The third title is long. The fourth call names its title argument, which binds the same as
     * the positional calls.
     */
    val podcastAlbums: List<PodcastAlbum> =
        listOf(
            createMockPodcastAlbum(
                1,
                "Ti-Ta-Tokio",
            ),
            createMockPodcastAlbum(
                2,
                "Wat dreef Tristan?",
            ),
            createMockPodcastAlbum(
                3,
                "Onder de Pannen  aaa aaaa aaaa aas ri eni osva eansr aei aire sv iatr",
            ),
            createMockPodcastAlbum(
                4,
                title = "Pitstop",
            ),
            createMockPodcastAlbum(
                5,
                "Le Cycliste",
            ),
        )

    /**
     * The third call passes its long text as the podcast name, while its episode title stays
     * short.
     */
    val episodes: List<Episode> =
        listOf(
            createMockEpisode(
                1,
                "Slikken, roken en snuiven",
                "De Veertigers",
            ),
            createMockEpisode(
                2,
                "'The one where he says goodbye'",
                "Bingewatchers, de podcast over series",
            ),
            createMockEpisode(
                3,
                "Kort",
                "This is a long episode title that should be ellipsized because it too long. That's why i want it ellipsied. It will screw up the UI otherwise. If you're still reading this that means you have no life. k thnx bye",
            ),
        )

    /**
     * Unlike the other three sections, this one has a null title.
     */
    val podcastHighlightHomeSectionData: HomeSectionData.PodcastHighlight =
        HomeSectionData.PodcastHighlight(
            title = null,
            items = podcastHighlights,
        )

    val continueListeningSectionData: HomeSectionData.ContinueListening =
        HomeSectionData.ContinueListening(
            title = "Luister verder",
            items = episodesInProgress,
        )

    val episodeHomeSectionData: HomeSectionData.Episode =
        HomeSectionData.Episode(
            title = "Nieuwe afleveringen",
            items = episodes,
        )

    val podcastAlbumHomeSectionData: HomeSectionData.PodcastAlbum =
        HomeSectionData.PodcastAlbum(
            title = "Alle podcasts",
            items = podcastAlbums,
        )

    /**
     * List order sets the section order: highlights, continue listening, new episodes, then all
     * podcasts.
     */
    val homeSectionData: List<HomeSectionData> =
        listOf(
            podcastHighlightHomeSectionData,
            continueListeningSectionData,
            episodeHomeSectionData,
            podcastAlbumHomeSectionData,
        )
}
