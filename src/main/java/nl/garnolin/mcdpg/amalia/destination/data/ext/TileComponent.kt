/*
 * Exposes a tile's raw content access category string as a typed ContentAccessCategory.
 */
package nl.garnolin.mcdpg.amalia.destination.data.ext

import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * This getter has no backing field, so the string is parsed again on every read.
 */
val TileComponent.contentAccessCategory: ContentAccessCategory
    get() = ContentAccessCategory.fromString(contentAccessCategoryString)
