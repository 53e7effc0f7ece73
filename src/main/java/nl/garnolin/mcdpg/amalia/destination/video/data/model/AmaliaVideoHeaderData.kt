package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * The heading of a list, with an optional link to see more.
 */
data class AmaliaVideoHeaderData(
    val title: String,
    val subtitle: String? = null,
    val linkText: String? = null,
    val link: AmaliaVideoNavLink = AmaliaVideoNavLink.None,
)
