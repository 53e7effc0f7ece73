/*
 * Stateless function object returning the CueGroup the given Player currently exposes through
 * currentCues.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup

internal object CurrentCuesQuery : (Player) -> CueGroup {
    override fun invoke(player: Player) = player.currentCues
}
