package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** A game the user played lately, as the home's recently played swimlane shows it. */
data class RecentlyPlayedOptionItem(val gameId: String, val title: String, val subtitle: String, val icon: Image)
