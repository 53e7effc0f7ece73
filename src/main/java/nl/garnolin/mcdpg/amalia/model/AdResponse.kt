package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * The state of an ad request and the ad it gave.
 */
data class AdResponse(
    var state: NetworkState = NetworkState.Idle,
    var result: Ad? = null,
) : Serializable
