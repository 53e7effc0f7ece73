/*
 * Holds sample tiles for previews, with one three-minute duration and a link that leads nowhere.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData

/** Tiles the previews show. */
val previewVideoBarData = AmaliaVideoBarData(id = "1", title = "Preview video", imageUrl = "", duration = "PT3M", link = AmaliaVideoNavLink.None)

/**
 * Has the same values as the bar sample, in the square tile's type.
 */
val previewVideoSquareData = AmaliaVideoSquareData(id = "1", title = "Preview video", imageUrl = "", duration = "PT3M", link = AmaliaVideoNavLink.None)
