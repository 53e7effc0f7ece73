package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured.FeaturedSkeletonData

/** Placeholder lists the playlists draw as skeletons while loading: the featured swimlanes' two lists of four games. */
internal object PlaylistsSkeletonData {
    val playlists: ImmutableList<GameList> get() = FeaturedSkeletonData.featured
}
