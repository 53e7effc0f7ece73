package nl.garnolin.mcdpg.amalia.common.player.session

import java.util.UUID

/**
 * Hands out a new random id for each player session.
 */
class AmaliaPlayerSessionIdProvider {
    fun new(): String = UUID.randomUUID().toString()
}
