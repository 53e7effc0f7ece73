package nl.garnolin.mcdpg.amalia.model

/**
 * The clips of an Omny Studio playlist.
 */
data class Clips(val clips: List<Clip> = emptyList()) : java.io.Serializable
