/*
 * Returns the Player's isLoading flag, wrapped as a stateless singleton function from Player to
 * Boolean.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderIsLoading : Lambda<Boolean>(1), (Player) -> Boolean {
    override fun invoke(withPlayer: Player) = withPlayer.isLoading
}
