package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/** A bundle's own page: all its games, under its title and category. */
data class GameBundleDetails(
    val title: String,
    val category: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
) {
    data class TrackingVariables(val slug: String)
}
