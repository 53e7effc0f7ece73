/*
 * Contract for skin components that hear player state changes, expose their view and get bound to
 * a player manager.
 */
package nl.garnolin.mcdpg.amalia.ui.skin

import android.view.View
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine

interface MCDPGSkinUIComponent : StateMachine.StateListener {

    fun getView(): View?
    
    fun setup()

    fun bindWith(playerManager: PlayerManager)
}
