/*
 * Activity result contract for the game player. createIntent stores the config under ARG_CONFIG,
 * which the player reads back through config(). parseResult turns the returned intent into Success
 * or a publication-gone error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.AmaliaGamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/** Launches the game player Activity with its config and reads how it ended. */
class AmaliaGamesDestinationPlayerResultContract : ActivityResultContract<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>() {

    override fun createIntent(context: Context, input: AmaliaGamesDestinationPlayerConfig): Intent =
        Intent(context, AmaliaGamesDestinationPlayerActivity::class.java).putExtra(ARG_CONFIG, input)

    override fun parseResult(resultCode: Int, intent: Intent?): AmaliaGamesDestinationPlayerResult {
        // Only a result code other than RESULT_OK, with an intent holding the ARG_PUBLICATION_GONE
        // array, counts as an error; any other case gives Success.
        val gone = intent?.takeIf { resultCode != Activity.RESULT_OK }?.getStringArrayExtra(ARG_PUBLICATION_GONE)
        // Destructuring takes the first three entries as title, message and button text. An array
        // shorter than three throws ArrayIndexOutOfBoundsException.
        return gone?.let { (title, message, cta) -> AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(title, message, cta) }
            ?: AmaliaGamesDestinationPlayerResult.Success
    }

    companion object {
        const val ARG_CONFIG = "games_destination_player_config"

        /** Title, message and button text of the publication-gone error, as the player returns it. */
        const val ARG_PUBLICATION_GONE = "games_destination_player_publication_gone"

        /**
         * Returns null when the intent has no config extra of this type.
         */
        fun config(intent: Intent): AmaliaGamesDestinationPlayerConfig? =
            IntentCompat.getParcelableExtra(intent, ARG_CONFIG, AmaliaGamesDestinationPlayerConfig::class.java)
    }
}
