package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** The game config that the player's previews show. */
internal val AmaliaSSOEnvironmentPreview = AmaliaGameConfig(
    sessionId = "preview",
    gameId = "preview",
    meta = AmaliaGameConfig.Meta(url = "about:blank", title = "Preview", thumbnailUrl = ""),
    orientation = AmaliaGameConfig.Orientation.Portrait,
    share = AmaliaGameConfig.Share(url = "about:blank", title = "Preview"),
)
