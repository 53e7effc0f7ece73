package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData

/**
 * A clicked teaser: index is zero-based; the tracker adds one before reporting it.
 */
data class ItemClickData(
    val id: String,
    val index: Int,
    val teaserMetaData: AmaliaVideoTeaserMetaData?,
)
