package nl.garnolin.mcdpg.amalia.auth.model

import java.io.Serializable

/**
 * Content the host's [nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider] decides on.
 */
interface MCDPGAuthContent : Serializable {
    val contentId: String
}
