package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData

/**
 * A tap on the item at [index] of a list, with the teaser data its tracking reports.
 */
data class ItemClickData(
    val id: String,
    val index: Int,
    val teaserMetaData: AmaliaVideoTeaserMetaData?,
)
