/*
 * Stateless function object returning the given Player's current manifest, untyped and nullable.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object CurrentManifestQuery : (Player) -> Any? {
    override fun invoke(player: Player) = player.currentManifest
}
