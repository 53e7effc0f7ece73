/*
 * Builds fixed placeholder content for the featured skeletons; PlaylistsSkeletonData returns the
 * same lists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/** Placeholder lists the featured swimlanes draw as skeletons while loading: two lists of four games. */
internal object FeaturedSkeletonData {
    /**
     * Built on first read and reused after that, so every skeleton shares one instance.
     */
    val featured: ImmutableList<GameList> by lazy {
        List(2) {
            // Each placeholder game gets the id "id", filler text and a placeholder image; the
            // skeleton uses only the shape, never the values.
            GameList(
                title = AmaliaLoremIpsum.short,
                items = List(4) { GameListItem("id", AmaliaLoremIpsum.short, AmaliaLoremIpsum.medium, Image("", ""), false) }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(slug = "slug"),
            )
        }.toImmutableList()
    }
}
