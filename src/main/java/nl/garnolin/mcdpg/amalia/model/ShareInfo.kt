package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * What sharing a media item sends: its title and link.
 */
data class ShareInfo(val title: String? = null, val url: String? = null) : Serializable
