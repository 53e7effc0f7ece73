package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

/** The game page did not finish loading within the time allowed. */
public class GameWebPageTimeoutException(public val timeoutInMillis: Long) :
    Exception("The game page did not load within $timeoutInMillis ms")
