package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

import kotlinx.collections.immutable.ImmutableList

/**
 * The information block of a production: title, date, description, links and tags.
 */
data class MetaSectionData(
    val title: String,
    val publicationDate: String,
    val description: String,
    val linkBars: ImmutableList<LinkBarData>,
    val tags: ImmutableList<TagData>,
) : ComponentData
