package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction

public object CommonMockData {
    /**
     * Null title or description fall back to lorem ipsum, and id 3 gives "detailepisode_3".
     */
    public fun createMockDetailEpisode(
        id: Int,
        title: String? = null,
        description: String? = null
    ): AmaliaPodcastDestinationEpisode {
        // Times are in milliseconds, so freeTimeStart of 100_000 is 100 seconds, before the 10 to
        // 20 minute premium window.
        return AmaliaPodcastDestinationEpisode(
            id = "detailepisode_$id",
            title = title ?: AmaliaLoremIpsum.short,
            label = "Afl 6 \u2022 21 min",
            description = description ?: AmaliaLoremIpsum.long,
            image = "https://images.podcast.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
            shareUrl = "https://www.publisher.example",
            premiumMediaUrl = null,
            freeMediaUrl = null,
            premiumTimeStart = 600_000, // 10 minutes
            premiumTimeStop = 1_200_000, // 20 minutes
            withRadioPlaylist = true,
            isPremium = false,
            usage = AmaliaPodcastDestinationEpisode.Usage.MISC,
            freeTimeStart = 100_000L
        )
    }

    /**
     * Built once with id 1 when CommonMockData is first accessed.
     */
    public val episode: AmaliaPodcastDestinationEpisode = createMockDetailEpisode(1)

    /**
     * The callbacks are no-ops, so tapping these actions does nothing.
     */
    public val episodeActions: List<PodcastEpisodeAction.Button> = listOf(
        PodcastEpisodeAction.Button.AddBookmark(onAddBookmark = {}),
        PodcastEpisodeAction.Button.Share(onShare = {})
    )
}
