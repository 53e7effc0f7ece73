/*
 * The row of navigation tags across the top of a page.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

import kotlinx.collections.immutable.ImmutableList

data class TopNavigationData(
    val topNavigationItems: ImmutableList<TagData>,
) : ComponentData
