/*
 * Heads a section: a title, an optional subtitle, and an optional link with its own text.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class SectionHeaderData(
    val title: String,
    val subtitle: String?,
    val linkText: String?,
    val link: NavLink?,
    val teaserMetaData: TeaserMetaData,
) : ComponentData
