package navigation

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

/**
 * Opens the game overlay for a resolved game. The overlay's host Activity is named by its class
 * name, as it is built only once the game overlay page compiles.
 */
object GameOverlayNavigator {

    const val ARG_GAME_OVERLAY_CONFIG = "ARG_GAME_OVERLAY_CONFIG"

    fun createIntent(context: Context, config: GameOverlayConfig): Intent =
        Intent().setClassName(context, "nl.garnolin.mcdpg.overlay.game.ui.GameOverlayActivity")
            .putExtra(ARG_GAME_OVERLAY_CONFIG, config)
}
