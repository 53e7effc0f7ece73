package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.model.Game

/** The ad source for a game: the config's ad tag, with the game it plays before. */
internal class GameAdMediaSourceFactory {
    fun fromGameConfig(config: AmaliaGameConfig): GameAdMediaSource = GameAdMediaSource(
        url = config.ad?.url,
        descriptionUrl = config.ad?.descriptionUrl,
        origin = "game",
        adType = null,
        game = Game(id = config.gameId, title = config.meta.title),
    )
}
