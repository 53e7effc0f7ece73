/*
 * Defines an ad overlay that binds to a player, reports its views to the ads SDK and forwards
 * control clicks to the player's state machine.
 */
package nl.garnolin.mcdpg.amalia.ads.skin

import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.model.Control

interface AdSkin {

    fun bindWith(playerManager: PlayerManager)

    fun provideFriendlyObstructions(): List<FriendlyObstruction>

    fun notifyControlClicked(
        playerManager: PlayerManager?,
        control: Control
    ) {
        // Does nothing when the manager or its state machine is null.
        playerManager?.stateMachine?.onControlClicked(control)
    }
}
