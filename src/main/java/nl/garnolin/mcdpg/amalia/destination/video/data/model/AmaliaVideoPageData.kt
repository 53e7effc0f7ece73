package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A loaded page: its title, meta data, top navigation tags, featured and regular widgets.
 */
data class AmaliaVideoPageData(
    val title: String? = null,
    val metaData: AmaliaVideoMetaData? = null,
    val topNavigationItems: ImmutableList<AmaliaVideoTagData> = persistentListOf(),
    val featured: ImmutableList<AmaliaVideoComponent> = persistentListOf(),
    val content: ImmutableList<AmaliaVideoComponent> = persistentListOf(),
)
