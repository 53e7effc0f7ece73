/*
 * Supplies a fixed list of placeholder game bundles whose text comes from AmaliaLoremIpsum and
 * whose images, availability and ids carry no real data. The list is built once, on the first read
 * of bundles, and then shared.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

public object TodayBundlesSkeletonData {

    public val bundles: ImmutableList<GameBundle> by lazy {
        (0..10).map {
            GameBundle(
                id = "$it",
                title = AmaliaLoremIpsum.short,
                description = AmaliaLoremIpsum.medium,
                items = List(3) {
                    GameListItem(
                        id = "id",
                        title = AmaliaLoremIpsum.short,
                        description = AmaliaLoremIpsum.medium,
                        image = Image(
                            url = "",
                            description = "",
                        ),
                        isAvailable = false,
                    )
                }.toImmutableList(),
                isAvailable = false,
                trackingVariables = GameBundle.TrackingVariables(
                    tileId = "$it",
                ),
            )
        }.toImmutableList()
    }
}
