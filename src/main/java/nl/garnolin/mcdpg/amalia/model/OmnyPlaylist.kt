package nl.garnolin.mcdpg.amalia.model

/**
 * An Omny Studio playlist of an organisation.
 */
data class OmnyPlaylist(val organisationId: String, val playlistId: String) : java.io.Serializable
