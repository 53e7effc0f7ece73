/*
 * Events the game container sends to its host, from closing and errors to the page loading, the
 * game starting and finishing, and what it reports.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/** What the game container tells its host. */
public sealed interface AmaliaGameEvent {
    public data object Close : AmaliaGameEvent

    public data class Error(val error: AmaliaGameException) : AmaliaGameEvent

    public data object GameLoaded : AmaliaGameEvent

    public data object InGameStarted : AmaliaGameEvent

    public data object InGameCompleted : AmaliaGameEvent

    /**
     * Result and progress carry the same status data; only the event type tells a final result
     * from an intermediate one.
     */
    public data class InGameResult(val data: AmaliaInGameStatusData) : AmaliaGameEvent

    public data class InGameProgress(val data: AmaliaInGameStatusData) : AmaliaGameEvent
}
