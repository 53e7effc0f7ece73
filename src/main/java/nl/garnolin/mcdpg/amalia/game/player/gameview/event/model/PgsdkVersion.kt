package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

/** The version of the game page's SDK; Unknown until the page answers the version request. */
public sealed interface PgsdkVersion {
    public data object Unknown : PgsdkVersion

    public data class Known(val version: String) : PgsdkVersion
}
