/*
 * Copies a page's Meta field by field into AmaliaVideoMetaData, renaming only pageNavpath to
 * pageNavPath; VideoPageMapper calls it when the response carries meta.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMetaData

internal class VideoMetaMapper {
    fun map(meta: Meta) = AmaliaVideoMetaData(
        canonicalUrl = meta.canonicalUrl,
        pageCategory = meta.pageCategory,
        pageNavPath = meta.pageNavpath,
        pageScreenName = meta.pageScreenName,
        pageType = meta.pageType,
        pageWorldIdentifier = meta.pageWorldIdentifier,
        title = meta.title,
    )
}
