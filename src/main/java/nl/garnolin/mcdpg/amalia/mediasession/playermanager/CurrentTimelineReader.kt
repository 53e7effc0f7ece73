/*
 * Exposes the player's current timeline as a (Player) -> Timeline function object that can be
 * passed around as a value.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.Timeline

internal object CurrentTimelineReader : (Player) -> Timeline {
  override fun invoke(player: Player): Timeline {
    return player.currentTimeline
  }
}
