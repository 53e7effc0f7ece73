/*
 * Holds TrackSelectionParameters and applies them to whichever Player is supplied, so the
 * selection request can be issued later.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

internal class SetTrackSelectionParametersAction(private val parameters: TrackSelectionParameters) :
    (Player) -> Unit {
    override fun invoke(player: Player) {
        player.setTrackSelectionParameters(parameters)
    }
}
