/*
 * Gives each home list its own sealed state, so the explore page can hold one state per list and
 * move each list from loading to ready on its own. Ready always carries the list's items as an
 * immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/** The state of each list the home shows, from loading to ready. */
sealed interface HomeListState {
    /**
     * ExploreViewModel keys its state map by these five subtypes, so each one stands for one list
     * on the page.
     */
    sealed interface Explore : HomeListState {
        sealed interface Featured : Explore {
            data object Loading : Featured
            data class Ready(val items: ImmutableList<GameList>) : Featured
        }

        sealed interface Bundles : Explore {
            data object Loading : Bundles
            data class Ready(val items: ImmutableList<GameBundle>) : Bundles
        }

        sealed interface Playlists : Explore {
            data object Loading : Playlists
            data class Ready(val items: ImmutableList<GameList>) : Playlists
        }

        sealed interface News : Explore {
            data object Loading : News
            data class Ready(val items: ImmutableList<NewsItem>) : News
        }

        /** Idle until the stored recently played games are counted; Loading shows that many placeholders. */
        sealed interface RecentlyPlayed : Explore {
            data object Idle : RecentlyPlayed
            /**
             * count is the number of stored recently played game ids, so three stored ids give
             * Loading(3).
             */
            data class Loading(val count: Int) : RecentlyPlayed
            data class Ready(val items: ImmutableList<RecentlyPlayedOptionItem>) : RecentlyPlayed
        }
    }
}
