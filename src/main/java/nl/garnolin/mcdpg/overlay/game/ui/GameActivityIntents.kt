package nl.garnolin.mcdpg.overlay.game.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.overlay.game.ui.config.InitGameOverlayConfig

/** Intents that open a game screen from outside this package. */
object GameActivityIntents {

    /** Opens [GameIdResolverActivity], which looks the game up and then opens its overlay. */
    fun createIntent(
        context: Context,
        startGameConfig: MCDPGGameOverlayId,
        gigyaUserId: String?,
        deeplinkParams: Map<String, String>,
    ): Intent = GameIdResolverActivity.createIntent(
        context,
        InitGameOverlayConfig(startGameConfig, gigyaUserId, deeplinkParams),
    )
}
