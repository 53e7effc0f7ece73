package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import kotlin.time.Duration
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

/** True once no more than [remaining] of the content is left to play. */
fun AmaliaProgress.Finite.isDoneIn(remaining: Duration): Boolean =
    duration > 0 && duration - position <= remaining.inWholeMilliseconds
