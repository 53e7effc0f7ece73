/*
 * Skin UI part that exposes a view and listens to player state once bound.
 */
package nl.garnolin.mcdpg.amalia.ui.controls

import android.view.View
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine

interface MCDPGSkinUIComponent : StateMachine.StateListener {
    fun bindWith(playerManager: PlayerManager)
    fun setup()

    val view: View
}
