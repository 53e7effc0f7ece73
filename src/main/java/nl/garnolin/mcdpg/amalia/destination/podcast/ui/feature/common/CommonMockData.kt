/*
 * Builds fixed sample podcast episode data. A factory makes an episode from a number and optional
 * texts, a shared instance is built from number 1, and a list holds bookmark and share buttons
 * with empty click handlers.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastEpisodeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction

public object CommonMockData {
    /**
     * A null title or description falls back to the short or long lorem ipsum text, and id 3 gives
     * the episode id detailepisode_3. The progress is 100 of 1,260 seconds, about 8 percent.
     */
    public fun createMockDetailEpisode(
        id: Int,
        title: String? = null,
        description: String? = null
    ): AmaliaPodcastDestinationEpisode {
        // 100 seconds listened of 21 minutes.
        return AmaliaPodcastDestinationEpisode(
            id = "detailepisode_$id",
            podcastId = "detail",
            podcastTitle = "Afl 6 \u2022 21 min",
            title = title ?: AmaliaLoremIpsum.short,
            description = description ?: AmaliaLoremIpsum.long,
            releaseDatetime = null,
            imageUrl = "https://images.podcast.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
            isBookmarked = false,
            runtime = 1_260.seconds, // 21 minutes
            currentPosition = 100.seconds,
            type = AmaliaPodcastEpisodeType.Full,
            shareUrl = "https://www.publisher.example",
        )
    }

    /**
     * Created once on first access to the object, so every reader shares this one episode with id
     * detailepisode_1.
     */
    public val episode: AmaliaPodcastDestinationEpisode = createMockDetailEpisode(1)

    internal val episodeActions: List<PodcastEpisodeAction.Button> = listOf(
        PodcastEpisodeAction.Button.AddBookmark(onClick = {}),
        PodcastEpisodeAction.Button.Share(onClick = {})
    )
}
