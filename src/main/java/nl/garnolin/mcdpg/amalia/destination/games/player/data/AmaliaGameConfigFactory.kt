package nl.garnolin.mcdpg.amalia.destination.games.player.data

import java.net.URL
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** The game container's config for a publication in this player session; relative addresses are resolved against the back end's. */
internal class AmaliaGameConfigFactory(private val baseUrl: String) {
    fun create(publication: GamePublication, config: GamePlayerConfig) = AmaliaGameConfig(
        sessionId = config.sessionId,
        gameId = publication.gameId,
        meta = AmaliaGameConfig.Meta(url = absolute(publication.url), title = publication.title, thumbnailUrl = publication.thumbnailUrl),
        orientation = if (publication.isLandscape) AmaliaGameConfig.Orientation.Landscape else AmaliaGameConfig.Orientation.Portrait,
        share = AmaliaGameConfig.Share(url = absolute(publication.shareUrl), title = publication.title),
        startParams = config.startParams,
        monitorSettings = AmaliaGameConfig.MonitorSettings(isScreenshotVerified = publication.isScreenshotVerified),
    )

    private fun absolute(url: String) = URL(URL(baseUrl), url).toString()
}
