package nl.garnolin.mcdpg.amalia.destination.games.player.data

import java.net.URL
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

/**
 * The game container's config for a publication in this player session; relative addresses are resolved against the back end's.
 * Its ads are asked for with the publication's shared link, and a completed game shows the publication with its completed text.
 */
internal class AmaliaGameConfigFactory(private val baseUrl: String, private val stringProvider: StringProvider) {
    fun create(publication: GamePublication, config: GamePlayerConfig) = AmaliaGameConfig(
        sessionId = config.sessionId,
        gameId = publication.gameId,
        meta = AmaliaGameConfig.Meta(url = absolute(publication.url), title = publication.title, thumbnailUrl = publication.thumbnailUrl),
        orientation = if (publication.isLandscape) AmaliaGameConfig.Orientation.Landscape else AmaliaGameConfig.Orientation.Portrait,
        share = AmaliaGameConfig.Share(url = absolute(publication.shareUrl), title = publication.title),
        startParams = config.startParams,
        ad = AmaliaGameConfig.Ad(url = absolute(publication.shareUrl)),
        completedSuccess = AmaliaGameConfig.CompletedSuccessData(
            title = publication.title,
            subtitle = stringProvider.getString(StringKey.Destination.Game.CompletedSubtitle),
            iconImage = AmaliaImageResource.Url(publication.thumbnailUrl),
            closeText = stringProvider.getString(StringKey.Common.ContentDescription.Close),
        ),
        monitorSettings = AmaliaGameConfig.MonitorSettings(isScreenshotVerified = publication.isScreenshotVerified),
    )

    private fun absolute(url: String) = URL(URL(baseUrl), url).toString()
}
