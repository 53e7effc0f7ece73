package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

/** The player's error snackbar: a rejected ad reward, or a publication that could not be loaded; other game errors show none. */
internal class ErrorSnackbarVisualsFactory(private val stringProvider: StringProvider) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals? = when (e) {
        AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
        is AmaliaGameException -> null
        else -> NotFoundSnackbarVisuals(stringProvider)
    }
}
