package nl.garnolin.mcdpg.overlay.game.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import navigation.GameOverlayNavigator
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Root
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

/** Shows the game overlay page for the game that the id resolver found; closing the page ends it. */
class GameOverlayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = IntentCompat.getParcelableExtra(intent, GameOverlayNavigator.ARG_GAME_OVERLAY_CONFIG, GameOverlayConfig::class.java)
            ?: throw IllegalArgumentException("${GameOverlayNavigator.ARG_GAME_OVERLAY_CONFIG} argument is required.")
        setContent { Root(config = config, onClose = ::finish) }
    }
}
