/*
 * Turns tile components from the response into TileData domain models for lists. mapTiles runs
 * mapTile over every element and discards the null results. mapTile picks a private builder by the
 * tile's type and passes it prebuilt VideoItem teaser metadata, or the tab name and list type so
 * the builder can make its own. Links go through the shared NavLinkMapper and video durations
 * through DurationMapper. The three video builders read the login state from moduleSettings on
 * every call, so the auth marker reflects the state at mapping time. A missing title, subtitle or
 * image becomes an empty string rather than null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.model.AuthLevel

/**
 * Maps tiles to [TileData] domain model.
 */
class TileMapper(
    private val navLinkMapper: NavLinkMapper,
    private val durationMapper: DurationMapper,
    private val moduleSettings: AmaliaVideoDestinationDataSettings,
) {
    /**
     * Maps [component] tile to [VideoBarData] domain model.
     */
    private fun mapToVideoBarData(
        component: TileComponent,
        teaserMetaData: TeaserMetaData,
    ) = VideoBarData(
        id = component.assetIdString,
        title = component.title ?: "",
        duration = durationMapper.mapToDurationString(component.durationMs),
        imageUrl = component.image?.buildUrl() ?: "",
        authMarkerType = AuthMarkerType.from(
            AuthLevel.fromName(component.authLevel),
            moduleSettings.isUserLoggedIn.invoke(),
        ),
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = teaserMetaData,
    )

    /**
     * Maps [component] tile to [VideoSquareData] domain model.
     */
    private fun mapToVideoSquareData(
        component: TileComponent,
        teaserMetaData: TeaserMetaData,
    ) = VideoSquareData(
        id = component.assetIdString,
        title = component.title ?: "",
        duration = durationMapper.mapToDurationString(component.durationMs),
        imageUrl = component.image?.buildUrl() ?: "",
        authMarkerType = AuthMarkerType.from(
            AuthLevel.fromName(component.authLevel),
            moduleSettings.isUserLoggedIn.invoke(),
        ),
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = teaserMetaData,
    )

    /**
     * Maps [component] tile to [VideoResponsiveData] domain model.
     */
    private fun mapToVideoResponsiveData(
        component: TileComponent,
        teaserMetaData: TeaserMetaData,
    ) = VideoResponsiveData(
        id = component.assetIdString,
        title = component.title ?: "",
        duration = durationMapper.mapToDurationString(component.durationMs),
        imageUrl = component.image?.buildUrl() ?: "",
        authMarkerType = AuthMarkerType.from(
            AuthLevel.fromName(component.authLevel),
            moduleSettings.isUserLoggedIn.invoke(),
        ),
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = teaserMetaData,
    )

    /**
     * Maps [component] tile to [ShowPosterData] domain model.
     */
    private fun mapToShowPosterData(
        component: TileComponent,
        contentTabName: String?,
        overview: TeaserMetaData.ListType,
    ) = ShowPosterData(
        showId = component.assetIdString,
        label = component.label,
        imageUrl = component.image?.buildUrl() ?: "",
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoSeries,
            componentName = component.componentName.name.lowercase(),
            listTitle = contentTabName,
            listType = overview,
        ),
    )

    /**
     * Maps [component] tile to [PodcastShowData] domain model.
     */
    private fun mapToPodcastShowData(
        component: TileComponent,
        contentTabName: String?,
        overview: TeaserMetaData.ListType,
    ) = PodcastShowData(
        id = component.assetIdString,
        title = component.title ?: "",
        subtitle = component.subTitle ?: "",
        imageUrl = component.image?.buildUrl() ?: "",
        link = navLinkMapper.mapPodcastShowLinkToDomain(component.link),
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.AudioSeries,
            componentName = component.componentName.name.lowercase(),
            listTitle = contentTabName,
            listType = overview,
        ),
    )

    /**
     * Maps [tile] to [TileData] domain model.
     */
    fun mapTile(
        tile: TileComponent,
        contentTabName: String?,
        listType: TeaserMetaData.ListType,
    ): TileData? {
        // Built before the branch but used only by the Bar, Square and Responsive cases. Poster
        // and PodcastRowItem build their own metadata with VideoSeries and AudioSeries types, and
        // the remaining types ignore it.
        val teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = tile.componentName.name.lowercase(),
            listTitle = contentTabName,
            listType = listType,
        )
        // The when is returned as a value and has no else branch, so it must cover every
        // TileComponent.Type. Adding a type constant therefore stops compilation here until it is
        // given a builder or added to the null group.
        return when (tile.type) {
            // Bar, Square and Responsive share the same field mapping and differ only in the model
            // class returned. Each looks up the auth level by name and combines it with the
            // current login flag to get the auth marker.
            TileComponent.Type.Bar -> mapToVideoBarData(tile, teaserMetaData)
            TileComponent.Type.Square -> mapToVideoSquareData(tile, teaserMetaData)
            TileComponent.Type.Responsive -> mapToVideoResponsiveData(tile, teaserMetaData)
            // Posters use the show id and optional label instead of title and duration, and carry
            // no auth marker.
            TileComponent.Type.Poster -> mapToShowPosterData(
                tile,
                contentTabName,
                listType,
            )
            // Podcast links go through the podcast-specific mapper, which keeps only the text
            // before the first hyphen of link.to, so "abc-def-ghi" becomes "abc". A value with no
            // hyphen is kept whole, and a null link or target gives NavLink.None.
            TileComponent.Type.PodcastRowItem -> mapToPodcastShowData(
                tile,
                contentTabName,
                listType,
            )
            // These types have no domain model here. Returning null lets mapTiles drop them
            // silently, so the resulting list can be shorter than the input list.
            TileComponent.Type.Album,
            TileComponent.Type.Hero,
            TileComponent.Type.Highlight,
            TileComponent.Type.Row,
            TileComponent.Type.Single,
            TileComponent.Type.Unknown,
            -> null
        }
    }

    /**
     * Maps [list] to a list of [TileData] domain models.
     */
    fun mapTiles(
        list: List<TileComponent>,
        contentTabName: String?,
        listType: TeaserMetaData.ListType,
    ) = list.mapNotNull { mapTile(it, contentTabName, listType) }
}
