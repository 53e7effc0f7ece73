package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGameNotFoundException

/** The snackbar for a game overlay error: a game that is gone, or a rejected ad reward; other errors show none. */
internal class ErrorSnackbarVisualsFactory(private val stringProvider: StringProvider) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals? = when (e) {
        is AmaliaGameNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
        AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
        else -> null
    }
}
