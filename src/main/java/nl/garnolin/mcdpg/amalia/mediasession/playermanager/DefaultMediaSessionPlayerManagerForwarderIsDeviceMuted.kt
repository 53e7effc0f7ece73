/*
 * Reads isDeviceMuted from the Player passed in and returns it as a one-argument Boolean function.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import kotlin.jvm.internal.Lambda

internal object DefaultMediaSessionPlayerManagerForwarderIsDeviceMuted : Lambda<Boolean>(1), (Player) -> Boolean {
    override fun invoke(withPlayer: Player) = withPlayer.isDeviceMuted
}
