/*
 * Holds the episode page sizes for shows, playlists, segments and keywords, plus a login check. A
 * DSL Builder collects them, and build copies each var into the read-only settings.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

data class AmaliaVideoDestinationDataSettings(
    internal val showEpisodePageSize: Int,
    internal val playlistEpisodePageSize: Int,
    internal val segmentEpisodePageSize: Int,
    internal val keywordEpisodePageSize: Int,
    internal val isUserLoggedIn: () -> Boolean,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * All four page sizes start at DEFAULT_PAGE_SIZE, which is 15, and keep that value unless
         * the settings lambda assigns another.
         */
        var showEpisodePageSize: Int = DEFAULT_PAGE_SIZE
        var playlistEpisodePageSize: Int = DEFAULT_PAGE_SIZE
        var segmentEpisodePageSize: Int = DEFAULT_PAGE_SIZE
        var keywordEpisodePageSize: Int = DEFAULT_PAGE_SIZE
        /**
         * Defaults to reporting logged out. The function is stored rather than called here, so
         * each read gets the login state at that moment.
         */
        var isUserLoggedIn: () -> Boolean = { false }

        fun build() = AmaliaVideoDestinationDataSettings(
            showEpisodePageSize = showEpisodePageSize,
            playlistEpisodePageSize = playlistEpisodePageSize,
            segmentEpisodePageSize = segmentEpisodePageSize,
            keywordEpisodePageSize = keywordEpisodePageSize,
            isUserLoggedIn = isUserLoggedIn,
        )
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 15
    }
}
