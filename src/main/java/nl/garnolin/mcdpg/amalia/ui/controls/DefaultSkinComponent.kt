/*
 * Base class that binds a view to a PlayerManager, registers itself as a state listener, and then
 * calls setup.
 */
package nl.garnolin.mcdpg.amalia.ui.controls

import android.view.View
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener

open class DefaultSkinComponent<ViewType : View>(override val view: ViewType) : DefaultStateListener, MCDPGSkinUIComponent {

    var playerManager: PlayerManager? = null

    /**
     * Empty by default, so subclasses override it only when needed.
     */
    override fun setup() {}

    /**
     * The manager is stored before setup runs, so setup can use playerManager.
     */
    override fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        playerManager.addStateListener(this)
        setup()
    }
}
