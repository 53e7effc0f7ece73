/*
 * Stateless reader that returns the player's current track selection parameters object as is, so
 * callers see whatever the player reports at call time.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

internal object TrackSelectionParametersReader : (Player) -> TrackSelectionParameters {
    override fun invoke(player: Player): TrackSelectionParameters =
        player.trackSelectionParameters
}
