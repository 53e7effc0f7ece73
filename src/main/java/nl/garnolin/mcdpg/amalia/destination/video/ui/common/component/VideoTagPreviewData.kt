/*
 * Holds fixed sample tags for the tag carousel preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.component

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData

/** Tags the tag carousel preview shows. */
internal object tagsContent {
    /**
     * Two tags, drawn in this order.
     */
    val tags = listOf(AmaliaVideoTagData(title = "Featured", icon = "featured"), AmaliaVideoTagData(title = "Shows", icon = "shows"))
}
