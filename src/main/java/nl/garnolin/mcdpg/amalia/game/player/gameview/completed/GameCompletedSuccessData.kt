/*
 * Carries the texts, icon and optional close action that the success screen shows. A null close
 * leaves out its button.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

public data class GameCompletedSuccessData(
    val title: String,
    val subtitle: String,
    val iconImage: AmaliaImageResource,
    val close: Close?
) {
    public data class Close(
        val closeText: String,
        val onClose: () -> Unit
    )
}
