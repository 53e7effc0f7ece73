/*
 * Turns one page component into the widgets the video page shows. Sections and tile lists are
 * handed to their own mappers, and a loadable list becomes a widget around the paging flow that
 * the caller's loadMore returns. Heroes, banners, link bars, disclaimers, meta blocks and players
 * are mapped here, with their links going through VideoLinkMapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import androidx.paging.PagingData
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.data.model.BannerComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.DisclaimerComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.LinkBarComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.MetaComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.VideoPlayerComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPlayerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent

/**
 * Maps a page's component to its widgets; [loadMore] gives the paged items of a loadable list.
 * Components that show nothing on a video page map to none.
 */
internal class VideoWidgetMapper(
    private val componentMapper: VideoComponentMapper,
    private val sectionMapper: VideoSectionMapper,
    private val linkMapper: VideoLinkMapper,
    private val tagMapper: VideoTagMapper,
) {
    /**
     * Tags go straight to VideoTagMapper; VideoPageMapper calls this for the top navigation.
     */
    fun mapTag(tag: Tag): AmaliaVideoTagData = tagMapper.map(tag)

    /**
     * The result is a list so a section can expand into several widgets; loadMore is invoked here
     * once per loadable list. The else branch maps carousels, grid lists and podcast carousels
     * without a header, and any other type gives an empty list, as does a disclaimer without
     * content.
     */
    fun map(
        component: Component,
        loadMore: (LoadableListComponent) -> Flow<PagingData<AmaliaVideoTileComponent>>,
    ): List<AmaliaVideoComponent> = when (component) {
        is SectionComponent -> sectionMapper.map(component)
        is LoadableListComponent -> listOf(AmaliaVideoLoadableListData(items = loadMore(component)))
        is HeroComponent -> listOf(mapHero(component))
        is BannerComponent -> listOf(mapBanner(component))
        is LinkBarComponent -> listOf(mapLinkBar(component))
        is DisclaimerComponent -> listOfNotNull(component.content?.let(::AmaliaVideoDisclaimerData))
        is MetaComponent -> listOf(mapMeta(component))
        is VideoPlayerComponent -> listOfNotNull(mapPlayer(component))
        else -> listOfNotNull(componentMapper.map(component, null))
    }

    /**
     * The hero type is matched by enum name with first, which throws NoSuchElementException when
     * HeroType has no entry of that name. Only show heroes enable favourite and push. contentId
     * also serves as urn, and both are empty when missing. Unlike banners and link bars, a hero
     * without a link keeps a null link instead of None.
     */
    private fun mapHero(hero: HeroComponent) = AmaliaVideoHeroData(
        contentId = hero.contentId.orEmpty(),
        type = AmaliaVideoHeroData.HeroType.entries.first { it.name == hero.type.name },
        title = hero.title,
        description = hero.description,
        posterImage = hero.posterImage,
        backgroundImage = hero.backgroundImage,
        backgroundVideo = hero.backgroundVideo,
        backgroundVideoThumbnail = hero.backgroundVideoThumbnail,
        callToActionText = hero.callToActionText,
        callToActionLink = hero.link?.let(linkMapper::map),
        urn = hero.contentId.orEmpty(),
        favouriteEnabled = hero.type == HeroComponent.Type.Show,
        pushEnabled = hero.type == HeroComponent.Type.Show,
    )

    private fun mapBanner(banner: BannerComponent) = AmaliaVideoBannerData(
        contentId = banner.contentId.orEmpty(),
        images = banner.images.mapNotNull { (size, image) ->
            val bannerSize = AmaliaVideoBannerData.ImageSize.entries.firstOrNull { it.name == size.name }
            // A size with no ImageSize entry of the same name, or a null image, is left out, so
            // the resulting map may be empty.
            if (bannerSize == null || image == null) null else bannerSize to image
        }.toMap(),
        link = linkMapper.map(banner.link),
    )

    /**
     * contentId is the link's target path, empty without a link; meta blocks reuse this mapping
     * for each of their links.
     */
    private fun mapLinkBar(linkBar: LinkBarComponent) = AmaliaVideoLinkBarData(
        contentId = linkBar.link?.to.orEmpty(),
        text = linkBar.link?.title.orEmpty(),
        image = linkBar.image,
        link = linkMapper.map(linkBar.link),
    )

    /**
     * The publication date is formatted in long style in the default locale and time zone; a
     * missing timestamp gives a null date.
     */
    private fun mapMeta(meta: MetaComponent) = AmaliaVideoFeaturedMetaData(
        title = meta.title.orEmpty(),
        description = meta.description,
        publicationDate = meta.publicationTimestampMs?.let { DateFormat.getDateInstance(DateFormat.LONG).format(Date(it)) },
        linkBars = meta.links.map(::mapLinkBar),
    )

    private fun mapPlayer(player: VideoPlayerComponent): AmaliaVideoPlayerData? {
        // Without a production id there is nothing to play, so no widget is made.
        val id = player.production?.id ?: return null
        // The next production's URL becomes an internal link directly rather than going through
        // VideoLinkMapper; a missing next URL or live event stays null.
        return AmaliaVideoPlayerData(
            production = id,
            title = player.title,
            shareUrl = player.production.shareUrl,
            autoPlayNextLink = player.autoplayNext?.nextUrl?.let { AmaliaVideoNavLink.Internal(it) },
            liveEvent = player.liveEvent?.let { AmaliaVideoLiveEventData(it.startDateTime, it.endDateTime) },
        )
    }
}
