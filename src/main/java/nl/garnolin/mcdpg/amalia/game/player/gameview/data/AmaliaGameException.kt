package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/** Errors of a game session: of its page, of its ads, or of the game itself. */
public sealed class AmaliaGameException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    public class GameWebViewError(cause: Throwable) : AmaliaGameException(cause.message, cause)

    public class GameAdViewError(cause: Throwable) : AmaliaGameException(cause.message, cause)

    public sealed class GameException(message: String) : AmaliaGameException(message) {
        public data object AdRewardRejected : GameException("The ad reward was rejected")
    }
}
