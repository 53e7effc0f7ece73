/*
 * Carries a clicked teaser's id, list position and metadata to the tracking reducer's onItemClick.
 */
package nl.garnolin.mcdpg.amalia.destination.video.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData

data class ItemClickData(
    val id: String,
    val index: Int,
    val teaserMetaData: TeaserMetaData
)
