/*
 * Sample lists for previews, taken from the skeleton data so that previews and loading skeletons
 * show the same placeholders.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles.ExploreBundlesSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured.FeaturedSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.PlaylistsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed.RecentlyPlayedSkeletonData

/** Sample content for the previews, the same placeholder text the skeletons draw. */
internal object GamesDestinationMockData {
    /**
     * These are getters rather than stored values, so each read asks the skeleton data again.
     */
    val featured get() = FeaturedSkeletonData.featured
    val playlists get() = PlaylistsSkeletonData.playlists
    val bundles get() = ExploreBundlesSkeletonData.bundles
    /**
     * Asks the skeleton data for three recently played items.
     */
    val recentlyPlayedOptionItems get() = RecentlyPlayedSkeletonData.getItems(3)
    /**
     * A single news item built from medium and short lorem ipsum, with empty strings for its other
     * text and image values.
     */
    val newsItems get() = persistentListOf(NewsItem(AmaliaLoremIpsum.medium, AmaliaLoremIpsum.short, "", Image("", "")))
}
