/*
 * Wraps a view as a player-state listener. bindWith stores the player manager, registers this
 * component as a state listener and then calls setup, which does nothing unless a subclass
 * overrides it.
 */
package nl.garnolin.mcdpg.amalia.ui.skin

import android.view.View
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener

open class DefaultSkinComponent<ViewType : View>(
    private val view: ViewType,
) : DefaultStateListener, MCDPGSkinUIComponent {

    var playerManager: PlayerManager? = null

    override fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        playerManager.addStateListener(this)
        setup()
    }

    override fun getView(): ViewType = view

    override fun setup() { }
}
