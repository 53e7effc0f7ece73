package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A keyword or segment tag shown as a chip.
 */
data class AmaliaVideoTagData(
    val title: String,
    val icon: String? = null,
    val link: AmaliaVideoNavLink = AmaliaVideoNavLink.None,
    val type: AmaliaVideoTagType = AmaliaVideoTagType.REGULAR,
)
