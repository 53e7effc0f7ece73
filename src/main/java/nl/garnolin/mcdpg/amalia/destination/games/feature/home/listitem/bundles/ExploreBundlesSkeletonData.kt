/*
 * Supplies placeholder game bundles made of lorem-ipsum text, so skeleton-loading UI has a fixed
 * shape to draw. It builds one bundle holding three game items, creates it on first read and then
 * reuses it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

internal object ExploreBundlesSkeletonData {
  /**
   * Built once on first access through lazy; every later read returns the same list.
   */
  val bundles: ImmutableList<GameBundle> by lazy {
    val title = AmaliaLoremIpsum.short
    val updateDate = AmaliaLoremIpsum.medium
    // Three placeholder rows, all with gameId "id" and a blank icon.
    val gameItems = List(3) {
      GameListItem(
        gameId = "id",
        title = AmaliaLoremIpsum.short,
        subtitle = AmaliaLoremIpsum.medium,
        icon = Image(src = "", alt = ""),
        isPremium = false,
      )
    }.toImmutableList()

    // Exactly one bundle, and containsMoreItems is false.
    listOf(
      GameBundle(
        id = "1",
        title = title,
        subtitle = updateDate,
        items = gameItems,
        containsMoreItems = false,
        trackingVariables = GameBundle.TrackingVariables(slug = "slug"),
      ),
    ).toImmutableList()
  }
}
