package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * The signed-in user a video is requested for.
 */
data class User(val id: String? = null, val accountId: String? = null, val level: String? = null) : Serializable
