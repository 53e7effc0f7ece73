/*
 * A navigation tag: its title, an optional icon name, and where it leads.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class TagData(
    val icon: String?,
    val title: String,
    val link: NavLink,
)
