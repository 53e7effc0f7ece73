package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData

/**
 * Maps `Meta` response to [MetaData] domain model.
 */
class MetaMapper {
    /**
     * Maps `Meta` [meta] response to [MetaData] domain model.
     */
    fun map(meta: Meta) = MetaData(
        canonicalUrl = meta.canonicalUrl,
        pageCategory = meta.pageCategory.orEmpty(),
        pageNavpath = meta.pageNavpath.orEmpty(),
        pageScreenName = meta.pageScreenName.orEmpty(),
        pageType = meta.pageType.orEmpty(),
        pageWorldIdentifier = meta.pageWorldIdentifier.orEmpty(),
        title = meta.title.orEmpty(),
    )
}
