/*
 * Stateless function object returning the invoked Player's application looper, which may be null.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.os.Looper

import androidx.media3.common.Player

internal object ApplicationLooperQuery : (Player) -> Looper? {
    override fun invoke(player: Player) = player.applicationLooper
}
