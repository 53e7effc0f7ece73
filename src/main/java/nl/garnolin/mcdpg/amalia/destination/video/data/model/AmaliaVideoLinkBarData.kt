package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A bar linking to a show, with its favourite and push buttons.
 */
data class AmaliaVideoLinkBarData(
    val contentId: String,
    val text: String,
    val image: Image? = null,
    val productionCount: Int? = null,
    val link: AmaliaVideoNavLink,
    val urn: String = "",
    val favouriteEnabled: Boolean = false,
    val pushEnabled: Boolean = false,
) : AmaliaVideoComponent
