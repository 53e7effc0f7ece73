package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/** What the game ad container tells the game container. */
sealed interface GameAdContainerEvent {
    data object Completed : GameAdContainerEvent

    data object FirstTimeReady : GameAdContainerEvent

    sealed interface Error : GameAdContainerEvent {
        data object Generic : Error

        data class Exception(val exception: kotlin.Exception) : Error
    }
}
