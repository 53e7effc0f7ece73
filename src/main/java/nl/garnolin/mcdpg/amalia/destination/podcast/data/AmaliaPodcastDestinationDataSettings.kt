/*
 * Carries the episode page size for the podcast destination data layer, set through a DSL Builder
 * that starts at 15 unless the caller's lambda assigns another value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

public data class AmaliaPodcastDestinationDataSettings(
    val podcastEpisodePageSize: Int,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder internal constructor() {
        public var podcastEpisodePageSize: Int = DEFAULT_PODCAST_EPISODE_PAGE_SIZE

        /**
         * The value is copied as given, with no range check, so zero or negative sizes pass
         * through.
         */
        public fun build(): AmaliaPodcastDestinationDataSettings =
            AmaliaPodcastDestinationDataSettings(
                podcastEpisodePageSize = podcastEpisodePageSize,
            )
    }

    public companion object {
        private const val DEFAULT_PODCAST_EPISODE_PAGE_SIZE = 15
    }
}
