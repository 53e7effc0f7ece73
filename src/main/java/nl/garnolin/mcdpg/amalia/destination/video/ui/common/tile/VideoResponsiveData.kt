package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData

/** The responsive tile drawn as a bar (small screens). */
internal fun AmaliaVideoResponsiveData.toVideoBarData() =
    AmaliaVideoBarData(id, title, imageUrl, duration, authLevel, isPlaying, link, teaserMetaData)

/** The responsive tile drawn as a square (larger screens). */
internal fun AmaliaVideoResponsiveData.toVideoSquareData() =
    AmaliaVideoSquareData(id, title, imageUrl, duration, authLevel, isPlaying, link, teaserMetaData)
