package nl.garnolin.mcdpg.amalia.auth.core.model

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent

/**
 * Live sport content that the host's login view is asked for.
 */
data class MCDPGLiveSportAuthContent(override val contentId: String) : MCDPGAuthContent
