package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/** What the game ad's player tells the game ad container. */
internal sealed interface GameAdEvent {
    data object Loading : GameAdEvent

    data object Ready : GameAdEvent

    data object FirstTimeReady : GameAdEvent

    data object Completed : GameAdEvent

    sealed interface Error : GameAdEvent {
        data object Generic : Error

        data class Exception(val exception: kotlin.Exception) : Error
    }
}
