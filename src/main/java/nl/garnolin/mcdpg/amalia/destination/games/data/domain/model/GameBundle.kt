package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/** A bundle on the home: its first games, and whether its own page holds more. */
data class GameBundle(
    val id: String,
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val containsMoreItems: Boolean,
    val trackingVariables: TrackingVariables,
) {
    data class TrackingVariables(val slug: String)
}
