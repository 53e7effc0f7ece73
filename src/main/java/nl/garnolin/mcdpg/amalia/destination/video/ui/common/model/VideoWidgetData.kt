/*
 * Turns a page's component list into the widgets the destination draws, one widget per component
 * and in the same order. The two sealed branches tell the grid how to lay each widget out.
 * mapWidgets must run in composition because a loadable list's items are collected there into an
 * ItemsProvider. Its when has no else branch, so it compiles only while every AmaliaVideoComponent
 * subtype has a branch, and a new component type needs a widget here.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.model

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoAuthViewData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDetailsData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFavouritesData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPlayerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPreviewData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent

/**
 * What the destination draws for a page's component: a fixed widget fills one whole grid line, a
 * scroll widget adds its own items to the grid.
 */
sealed interface VideoWidgetData {
    /**
     * Each fixed widget only wraps the data of one component, as mapWidgets handed it in.
     */
    sealed interface FixedWidget : VideoWidgetData {
        data class AuthViewWidget(val data: AmaliaVideoAuthViewData) : FixedWidget
        data class BannerWidget(val data: AmaliaVideoBannerData) : FixedWidget
        data class PodcastCarouselWidget(val data: AmaliaPodcastCarouselData) : FixedWidget
        data class CarouselWidget(val data: AmaliaPeldeRioData) : FixedWidget
        /**
         * Built from a player's live event, not from a component of its own. mapWidgets picks it
         * when liveEvent is set and isUpcoming() is true, so a player whose event has not begun
         * becomes this countdown. Once isUpcoming() is false, a later mapping gives a
         * VideoPlayerWidget, which is also what a player with a null liveEvent gets.
         */
        data class CountdownWidget(val data: AmaliaVideoLiveEventData) : FixedWidget
        data class DisclaimerWidget(val data: AmaliaVideoDisclaimerData) : FixedWidget
        data class FavouritesWidget(val data: AmaliaVideoFavouritesData) : FixedWidget
        data class HeroWidget(val data: AmaliaVideoHeroData) : FixedWidget
        data class MetaWidget(val data: AmaliaVideoFeaturedMetaData) : FixedWidget
        data class VideoDetailsWidget(val data: AmaliaVideoDetailsData) : FixedWidget
        data class VideoPreviewWidget(val data: AmaliaVideoPreviewData) : FixedWidget
        data class LinkBarWidget(val data: AmaliaVideoLinkBarData) : FixedWidget
        data class VideoPlayerWidget(val data: AmaliaVideoPlayerData) : FixedWidget
    }

    /**
     * Scroll widgets put their items straight into the page's grid. GridListWidget carries its
     * items in its data, while LoadableListWidget reads them through a provider.
     */
    sealed interface ScrollWidget : VideoWidgetData {
        data class GridListWidget(val data: AmaliaVideoGridListData) : ScrollWidget
        /**
         * itemsProvider is the result of collectAsItemsProvider() on the component's items, made
         * in mapWidgets; data keeps the component itself.
         */
        data class LoadableListWidget(
            val data: AmaliaVideoLoadableListData,
            val itemsProvider: ItemsProvider<AmaliaVideoTileComponent>,
        ) : ScrollWidget
    }
}

/**
 * Maps the components of a page to their widgets. A loadable list starts collecting its pages
 * here, so this runs in composition. A player whose live event has not started yet shows the
 * countdown to it instead.
 */
@Composable
fun mapWidgets(components: ImmutableList<AmaliaVideoComponent>): List<VideoWidgetData> = components.map { component ->
    when (component) {
        is AmaliaVideoAuthViewData -> VideoWidgetData.FixedWidget.AuthViewWidget(component)
        is AmaliaVideoBannerData -> VideoWidgetData.FixedWidget.BannerWidget(component)
        is AmaliaPodcastCarouselData -> VideoWidgetData.FixedWidget.PodcastCarouselWidget(component)
        is AmaliaPeldeRioData -> VideoWidgetData.FixedWidget.CarouselWidget(component)
        is AmaliaVideoDisclaimerData -> VideoWidgetData.FixedWidget.DisclaimerWidget(component)
        is AmaliaVideoFavouritesData -> VideoWidgetData.FixedWidget.FavouritesWidget(component)
        is AmaliaVideoHeroData -> VideoWidgetData.FixedWidget.HeroWidget(component)
        is AmaliaVideoFeaturedMetaData -> VideoWidgetData.FixedWidget.MetaWidget(component)
        is AmaliaVideoDetailsData -> VideoWidgetData.FixedWidget.VideoDetailsWidget(component)
        is AmaliaVideoPreviewData -> VideoWidgetData.FixedWidget.VideoPreviewWidget(component)
        is AmaliaVideoLinkBarData -> VideoWidgetData.FixedWidget.LinkBarWidget(component)
        is AmaliaVideoPlayerData -> component.liveEvent?.takeIf { it.isUpcoming() }
            ?.let { VideoWidgetData.FixedWidget.CountdownWidget(it) }
            ?: VideoWidgetData.FixedWidget.VideoPlayerWidget(component)
        is AmaliaVideoGridListData -> VideoWidgetData.ScrollWidget.GridListWidget(component)
        is AmaliaVideoLoadableListData ->
            VideoWidgetData.ScrollWidget.LoadableListWidget(component, component.items.collectAsItemsProvider())
    }
}
