package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/** The game ad was not ready within the time allowed. */
internal class GameAdViewTimeoutException(val adUrl: String?, val timeoutInMillis: Long) :
    Exception("The game ad ${adUrl ?: "(no url)"} was not ready within $timeoutInMillis ms")
