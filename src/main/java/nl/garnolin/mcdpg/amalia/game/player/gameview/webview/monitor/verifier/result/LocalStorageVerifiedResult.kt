package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/** The local storage check: the keys found, or one exception per key the game did not write. */
public sealed interface LocalStorageVerifiedResult : WebViewVerifierResult {
    public data class Success(val keys: List<String>) : LocalStorageVerifiedResult

    public data class Failure(val exceptions: List<Exception>) : LocalStorageVerifiedResult
}
