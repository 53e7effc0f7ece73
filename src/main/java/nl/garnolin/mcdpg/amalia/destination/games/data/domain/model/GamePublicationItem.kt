package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** A publication on a game's details page, with how far this player got in it. */
data class GamePublicationItem(
    val publicationId: String,
    val name: String,
    val icon: Image,
    val largeIcon: Image,
    val isPremium: Boolean,
    val playerState: PlayerState,
    val spotlightCompletionText: String = "",
) {
    /** Stateless: the game keeps no state for it; else not played yet, started or completed. */
    sealed interface PlayerState {
        data object Stateless : PlayerState

        sealed interface Stateful : PlayerState {
            data object Idle : Stateful

            sealed interface Started : Stateful {
                data object WithoutProgress : Started

                data class Progress(val startedText: String) : Started
            }

            sealed interface Completed : Stateful {
                data object WithoutResult : Completed

                data class Result(val completionText: String) : Completed
            }
        }
    }
}
