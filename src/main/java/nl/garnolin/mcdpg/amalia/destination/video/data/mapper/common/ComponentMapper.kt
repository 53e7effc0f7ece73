/*
 * Flattens a tree of page components from the data model into one ordered list of ComponentData
 * items for the video destination. mapPageComponent is the public entry point. It emits the
 * page-level items (meta, toolbar title, top navigation), then passes every featured and content
 * component to mapContent. mapContent dispatches on the component type to a per-type builder.
 * Sections recurse back into mapContent and pass a section title down, so headers and tiles carry
 * it as their list title. Tile, link, tag and meta conversion go to the injected mappers, while
 * the two settings objects supply the login state and the locale for dates.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.data.model.BannerComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.DisclaimerComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.LinkBarComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.MainAsideComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.MetaComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.UnknownComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.VideoPlayerComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaVideoDestinationDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * The class keeps no mutable fields of its own, so each call builds new lists from its input, the
 * injected mappers and the login callback.
 */
class ComponentMapper(
    private val navLinkMapper: NavLinkMapper,
    private val tileMapper: TileMapper,
    private val tagMapper: TagMapper,
    private val metaMapper: MetaMapper,
    private val moduleSettings: AmaliaVideoDestinationDataSettings,
    private val sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Emits an optional header for the section, followed by all of its children flattened in
     * order.
     */
    private fun buildSectionList(
        component: SectionComponent,
        sectionTitle: String?,
    ): List<ComponentData> = buildList {
        // A title passed in from an outer section wins over this section's own title. For example,
        // a top-level section "Films" containing a section "New" gives the inner header the title
        // "New" but the listTitle "Films", and the tiles inside "New" also get "Films".
        val componentTitle = sectionTitle ?: component.title

        // Only a section with its own title gets a header; an untitled section contributes just
        // its children. The non-null assertion relies on title returning the same value it had in
        // this check.
        if (component.title != null) {
            add(
                SectionHeaderData(
                    title = component.title!!,
                    subtitle = component.subTitle,
                    linkText = component.link?.title,
                    link = component.link?.let { navLinkMapper.mapToDomain(it) },
                    teaserMetaData =
                    TeaserMetaData(
                        type = TeaserMetaData.Type.VideoSeries,
                        componentName = component.componentName.name.lowercase(),
                        listTitle = componentTitle,
                        listType = TeaserMetaData.ListType.Unknown,
                    ),
                ),
            )
        }

        // The children receive componentTitle rather than sectionTitle, which is how the outermost
        // title propagates through any depth of nesting.
        component.content.forEach {
            addAll(mapContent(it, componentTitle))
        }
    }

    /**
     * all() returns true for an empty list, so a section with no content and a section with only
     * unknown components are treated alike.
     */
    private fun isEmptyOrUnknownType(list: List<Component>): Boolean = list
        .all { it is UnknownComponent }

    /**
     * Each branch adds zero, one or many items, and the output keeps the input order. MainAside,
     * Page, ContinueListening and unknown components produce nothing. A tile is dropped when
     * tileMapper.mapTile returns null.
     */
    private fun mapContent(component: Component, sectionTitle: String?): List<ComponentData> = buildList {
        when (component) {
            is BannerComponent -> add(mapToBanner(component))
            is CarouselComponent -> add(mapToCarousel(component, sectionTitle))
            is DisclaimerComponent -> add(mapDisclaimer(component))
            is GridListComponent -> add(mapToGridList(component, sectionTitle))
            is HeroComponent -> add(mapHeroSection(component))
            is LinkBarComponent -> add(mapToLinkBar(component))
            is LoadableListComponent -> addAll(mapToTiles(component, sectionTitle))
            is MainAsideComponent -> Unit
            is MetaComponent -> add(mapToMetaSection(component))
            is PageComponent -> Unit
            is PodcastCarouselComponent -> add(mapToPodcastCarousel(component, sectionTitle))
            is SectionComponent -> addAll(mapSection(component, sectionTitle))
            is TileComponent -> tileMapper.mapTile(
                tile = component,
                contentTabName = sectionTitle,
                listType = TeaserMetaData.ListType.List,
            )?.let { add(it) }

            is VideoPlayerComponent -> add(mapToVideoProductionData(component))
            // Matched by equality, without an is check, unlike the other branches.
            UnknownComponent -> Unit
            is ContinueListeningComponent -> Unit
        }
    }

    /**
     * Missing text and image fields become empty strings, but the call-to-action text and link
     * stay null. The hero ignores any enclosing section title, so its listTitle is always null.
     */
    private fun mapHeroSection(component: HeroComponent) = HeroData(
        id = component.contentId ?: "",
        title = component.title ?: "",
        superTitle = component.superTitle ?: "",
        description = component.description ?: "",
        posterImageUrl = component.posterImage?.buildUrl() ?: "",
        backgroundImageUrl = component.backgroundImage?.buildUrl() ?: "",
        callToActionText = component.callToActionText,
        callToActionLink = component.link?.let { navLinkMapper.mapToDomain(it) },
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoSeries,
            componentName = component.componentName.name.lowercase(),
            listTitle = null,
            listType = TeaserMetaData.ListType.Unknown,
        ),
        videoUrl = component.backgroundVideo?.buildUrl() ?: "",
        videoThumbnailUrl = component.backgroundVideoThumbnail?.buildUrl() ?: "",
        type = component.type.toDomain(),
    )

    /**
     * An empty or all-unknown section yields nothing, not even its header. A section holding only
     * components that mapContent skips, such as MainAside, still passes this check and produces a
     * header with no items after it.
     */
    private fun mapSection(component: SectionComponent, sectionTitle: String?): List<ComponentData> =
        if (isEmptyOrUnknownType(component.content)) {
            emptyList()
        } else {
            buildSectionList(component, sectionTitle)
        }

    /**
     * Unlike the other builders, the link is handed to navLinkMapper as is, including when it is
     * null. The link title falls back to an empty string.
     */
    private fun mapToBanner(component: BannerComponent) = BannerData(
        id = component.contentId ?: "",
        images = component.images.toDomain(),
        linkTitle = component.link?.title ?: "",
        linkUrl = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = TeaserMetaData(
            type = TeaserMetaData.Type.VideoSeries,
            componentName = component.componentName.name.lowercase(),
            listTitle = null,
            listType = TeaserMetaData.ListType.Unknown,
        ),
    )

    /**
     * Children that are not tiles are silently dropped. The tiles are tagged as a swimlane list.
     */
    private fun mapToCarousel(component: CarouselComponent, sectionTitle: String?): ComponentData {
        val tiles = component.content.filterIsInstance<TileComponent>()

        return CarouselData(
            tileMapper.mapTiles(tiles, sectionTitle, TeaserMetaData.ListType.Swimlane),
        )
    }

    /**
     * Same filtering as the carousel, but the tiles are tagged as a plain list and wrapped in
     * GridListData.
     */
    private fun mapToGridList(component: GridListComponent, sectionTitle: String?): ComponentData {
        val tiles = component.content.filterIsInstance<TileComponent>()

        return GridListData(
            tileMapper.mapTiles(tiles, sectionTitle, TeaserMetaData.ListType.List),
        )
    }

    /**
     * Without a link, the text becomes empty and the link stays null. mapToMetaSection reuses this
     * builder for each of its links.
     */
    private fun mapToLinkBar(component: LinkBarComponent) = LinkBarData(
        text = component.link?.title ?: "",
        link = component.link?.let { navLinkMapper.mapToDomain(it) },
        imageUrl = component.image?.buildUrl() ?: "",
    )

    /**
     * A null timestamp gives an empty publicationDate rather than failing.
     */
    private fun mapToMetaSection(component: MetaComponent) = MetaSectionData(
        title = component.title ?: "",
        publicationDate = component.publicationTimestampMs.toPublicationDate(),
        description = component.description ?: "",
        linkBars = component.links.map { mapToLinkBar(it) }.toImmutableList(),
        tags = component.tags.map { tagMapper.mapToTagData(it) }.toImmutableList(),
    )

    /**
     * Same filtering and swimlane tagging as mapToCarousel, but the tiles are wrapped in
     * PodcastCarouselData.
     */
    private fun mapToPodcastCarousel(component: PodcastCarouselComponent, sectionTitle: String?): ComponentData {
        val tiles = component.content.filterIsInstance<TileComponent>()

        return PodcastCarouselData(
            tileMapper.mapTiles(tiles, sectionTitle, TeaserMetaData.ListType.Swimlane),
        )
    }

    /**
     * The tiles are not wrapped in a container, so they become top-level entries of the caller's
     * list.
     */
    private fun mapToTiles(component: LoadableListComponent, sectionTitle: String?): List<ComponentData> {
        val tiles = component.content.filterIsInstance<TileComponent>()

        return tileMapper.mapTiles(tiles, sectionTitle, TeaserMetaData.ListType.List)
    }

    /**
     * The login callback is invoked at mapping time, so the auth marker reflects the login state
     * at the moment of this call and stays fixed in the returned data. A next-autoplay URL, when
     * present, is wrapped as an internal link.
     */
    private fun mapToVideoProductionData(component: VideoPlayerComponent) = VideoProductionData(
        videoId = component.production?.id ?: "",
        title = component.title ?: "",
        publicationDate = component.publicationTimestampMs.toPublicationDate(),
        description = component.description ?: "",
        shareUrl = component.production?.shareUrl ?: "",
        authMarkerType =
        AuthMarkerType.from(
            contentAuthLevel = AuthLevel.fromName(component.production?.authLevel),
            isUserLoggedIn = moduleSettings.isUserLoggedIn.invoke(),
        ),
        autoPlayNextLink = component.autoplayNext?.nextUrl?.let { NavLink.Internal(it) },
    )

    /**
     * One-to-one mapping, so adding a HeroComponent type requires a matching branch here.
     */
    private fun HeroComponent.Type.toDomain() = when (this) {
        HeroComponent.Type.Album -> HeroData.Type.Album
        HeroComponent.Type.Channel -> HeroData.Type.Channel
        HeroComponent.Type.Featured -> HeroData.Type.Featured
        HeroComponent.Type.Keyword -> HeroData.Type.Keyword
        HeroComponent.Type.Segment -> HeroData.Type.Segment
        HeroComponent.Type.Show -> HeroData.Type.Show
        HeroComponent.Type.Unknown -> HeroData.Type.Unknown
    }

    /**
     * Output order is meta, toolbar title, top navigation, then featured components before
     * content. Each optional part is skipped when it is null.
     */
    fun mapPageComponent(pageComponent: PageComponent, sectionTitle: String?): List<ComponentData> = buildList {
        pageComponent.meta?.let { add(metaMapper.map(it)) }
        pageComponent.title?.let { add(ToolbarTitleData(it)) }
        // A non-null but empty list of navigation items still adds a TopNavigationData with an
        // empty list.
        pageComponent.topNavigationItems?.let { add(TopNavigationData(it.map { tag -> tagMapper.mapToTagData(tag) }.toImmutableList())) }
        pageComponent.featured?.forEach { addAll(mapContent(it, sectionTitle)) }
        pageComponent.content.forEach { addAll(mapContent(it, sectionTitle)) }
    }

    /**
     * Entries whose image is null are skipped, so the result can have fewer sizes than the input.
     * mutableMapOf keeps insertion order, so the sizes come out in input order.
     */
    private fun Map<BannerComponent.ImageSize, Image?>.toDomain(): Map<BannerData.ImageSize, String> {
        val images = mutableMapOf<BannerData.ImageSize, String>()
        forEach { (size, image) ->
            image?.let {
                // Each source size maps to a distinct target size, so no entry overwrites another.
                images[size.toDomain()] = image.buildUrl()
            }
        }
        return images
    }

    private fun BannerComponent.ImageSize.toDomain(): BannerData.ImageSize = when (this) {
        BannerComponent.ImageSize.Large -> BannerData.ImageSize.Large
        BannerComponent.ImageSize.Medium -> BannerData.ImageSize.Medium
        BannerComponent.ImageSize.Small -> BannerData.ImageSize.Small
        BannerComponent.ImageSize.ExtraLarge -> BannerData.ImageSize.ExtraLarge
        BannerComponent.ImageSize.ExtraSmall -> BannerData.ImageSize.ExtraSmall
        // Unknown is the only size whose name changes, becoming Undefined.
        BannerComponent.ImageSize.Unknown -> BannerData.ImageSize.Undefined
    }

    /**
     * A disclaimer without content becomes an item with empty text rather than being dropped.
     */
    private fun mapDisclaimer(component: DisclaimerComponent): ComponentData =
        DisclaimerData(text = component.content.orEmpty())

    /**
     * Formats with the SDK's formatLocale; a null timestamp yields an empty string.
     */
    private fun Long?.toPublicationDate(): String = this?.toDisplayDateString(sdkSettings.formatLocale).orEmpty()
}
