package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/** What one page check found. */
public sealed interface WebViewVerifierResult
