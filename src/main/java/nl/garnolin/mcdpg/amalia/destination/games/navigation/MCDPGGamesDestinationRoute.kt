package nl.garnolin.mcdpg.amalia.destination.games.navigation

/** Where the host opens the games destination: its home, or one game's details. */
public sealed interface MCDPGGamesDestinationRoute {
    public data object Home : MCDPGGamesDestinationRoute

    public sealed interface Details : MCDPGGamesDestinationRoute {
        public val id: Id

        /** The game's details opened on their own, from outside the destination's home. */
        public data class Standalone(override val id: Id) : Details

        public data class Id(val gameId: String)
    }
}
