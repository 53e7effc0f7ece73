/*
 * Runs one game session: it reads the publication id and start params from the launch intent,
 * builds the session's config and shows the player root. It watches the player view model's error;
 * a publication-not-found error ends the activity with a cancelled result carrying three display
 * strings, while a close ends it with OK.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerRoot
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The game player that the player contract launches; closing the player ends it with a played result, a publication that
 * the back end no longer has ends it with the publication-gone result that its host shows.
 */
class AmaliaGamesDestinationPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = AmaliaGamesDestinationPlayerResultContract.config(intent)
        // A missing config or id throws here, so the page is never set up without a publication.
        val id = input?.id ?: throw IllegalArgumentException("${AmaliaGamesDestinationPlayerResultContract.ARG_CONFIG} with a publication id is required.")
        // Null start params become an empty map.
        val config = GamePlayerConfig(publicationId = id, startParams = input.startParams.orEmpty())
        setContent {
            // the page's own view model (the same key in this activity's store)
            val model: GamesDestinationPlayerViewModel = koinViewModel(parameters = { parametersOf(config) }, scope = AmaliaKoinScopeProvider.get())
            val error = model.viewState.error
            // Keyed on the error, so the check runs again each time a different error arrives.
            LaunchedEffect(error) { if (error is GamePublicationNotFoundException) finishPublicationGone() }
            GameDestinationPlayerRoot(config = config, onClose = { setResult(RESULT_OK); finish() })
        }
    }

    private fun finishPublicationGone() {
        val strings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<StringProvider>()
        // The strings go in this order: the not-found message, the error title, then the confirm
        // label.
        val gone = arrayOf(StringKey.Media.Game.Error.NotFound, StringKey.GamePlayer.Error.Title, StringKey.Common.Label.Confirm).map(strings::getString)
        // Cancelled, with the strings in the extra, unlike the OK result of a normal close.
        setResult(RESULT_CANCELED, Intent().putExtra(AmaliaGamesDestinationPlayerResultContract.ARG_PUBLICATION_GONE, gone.toTypedArray()))
        finish()
    }
}
