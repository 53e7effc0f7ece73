package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/** Placeholder games for the recently played swimlane while their details load, one per stored game. */
internal object RecentlyPlayedSkeletonData {
    fun getItems(count: Int): ImmutableList<RecentlyPlayedOptionItem> =
        List(count) { RecentlyPlayedOptionItem("id", AmaliaLoremIpsum.short, AmaliaLoremIpsum.medium, Image("", "")) }.toImmutableList()
}

/** Whether the swimlane shows, whether as skeletons, and the items it shows. */
internal data class RecentlyPlayedStateData(
    val isVisible: Boolean,
    val showAsSkeleton: Boolean,
    val items: ImmutableList<RecentlyPlayedOptionItem> = persistentListOf(),
)
