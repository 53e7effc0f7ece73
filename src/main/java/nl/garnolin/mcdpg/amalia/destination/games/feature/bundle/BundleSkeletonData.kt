/*
 * Supplies a fixed list of placeholder game items for drawing a loading skeleton of the bundle
 * page.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

internal object BundleSkeletonData {

    /**
     * Built once, on first read, and then reused: six identical items that share one id and lorem
     * ipsum texts.
     */
    val items: ImmutableList<GameListItem> by lazy {
        List(6) {
            GameListItem(
                "1337",
                AmaliaLoremIpsum.short,
                AmaliaLoremIpsum.medium,
                Image("", ""),
                false,
            )
        }.toImmutableList()
    }
}
