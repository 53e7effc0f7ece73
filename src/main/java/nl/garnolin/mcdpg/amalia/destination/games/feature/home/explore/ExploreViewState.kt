/*
 * Explore page state: one list state per Explore list class, plus an optional error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import kotlin.reflect.KClass

/**
 * error defaults to null.
 */
internal data class ExploreViewState(
    val lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    val error: Throwable? = null,
)
