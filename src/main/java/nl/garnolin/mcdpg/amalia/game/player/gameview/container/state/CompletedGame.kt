/*
 * Shows the success screen for a finished game, scaling it in when isCompleted becomes true and
 * out when it becomes false. It copies the config's completion data into GameCompletedSuccessData
 * and adds a close action only when a close callback is given.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccessData
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

@Composable
internal fun CompletedGame(
    data: AmaliaGameConfig.CompletedSuccessData?,
    isCompleted: Boolean,
    onClose: (() -> Unit)?,
) {
    // Without completion data nothing is composed, whatever isCompleted says.
    if (data == null) return

    AnimatedVisibility(
        visible = isCompleted,
        enter = scaleIn(),
        exit = scaleOut(),
    ) {
        GameCompletedSuccess(
            data = GameCompletedSuccessData(
                title = data.title,
                subtitle = data.subtitle,
                iconImage = data.iconImage,
                close = onClose?.let {
                    // A null onClose leaves close null, so closeText is dropped in that case.
                    GameCompletedSuccessData.Close(
                        closeText = data.closeText,
                        onClose = it,
                    )
                }
            )
        )
    }
}
