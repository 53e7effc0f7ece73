package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerRoot
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract

/** The game player that the player contract launches; closing the player ends it with a played result. */
class AmaliaGamesDestinationPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = AmaliaGamesDestinationPlayerResultContract.config(intent)
        val id = input?.id ?: throw IllegalArgumentException("${AmaliaGamesDestinationPlayerResultContract.ARG_CONFIG} with a publication id is required.")
        val config = GamePlayerConfig(publicationId = id, startParams = input.startParams.orEmpty())
        setContent {
            GameDestinationPlayerRoot(config = config, onClose = { setResult(RESULT_OK); finish() })
        }
    }
}
