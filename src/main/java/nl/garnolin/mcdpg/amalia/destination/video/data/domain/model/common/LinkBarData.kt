/*
 * A link bar with its text, image and, when known, target.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class LinkBarData(
    val text: String,
    val link: NavLink?,
    val imageUrl: String,
) : ComponentData
