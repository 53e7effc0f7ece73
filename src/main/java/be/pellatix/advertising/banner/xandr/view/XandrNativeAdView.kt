package be.pellatix.advertising.banner.xandr.view

import admodel.NativeAdResponseModel
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import banner.viewmodel.BaseViewModel
import banner.viewmodel.BoxViewModel
import banner.viewmodel.ButtonViewModel
import banner.viewmodel.ColumnViewModel
import banner.viewmodel.HeaderTextViewModel
import banner.viewmodel.ImageViewModel
import banner.viewmodel.LineViewModel
import banner.viewmodel.SpaceViewModel
import banner.viewmodel.TextViewModel
import banner.viewmodel.VideoCountdownModel
import banner.viewmodel.VideoMuteViewModel
import banner.viewmodel.VideoViewModel
import be.pellatix.advertising.banner.AdConfig
import be.pellatix.advertising.banner.base.AdEvent
import be.pellatix.advertising.banner.base.BannerResponse.BannerEvent
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import common.AdResponseListener
import loader.NativeAdLoader
import videoplayer.VideoState
import xandr.XandrAdLoadedHandler

/**
 * A Xandr native ad drawn in Compose through the init config's template that it names (else the
 * first one); kinds this view has no view model for are left out. A video node plays the ad's VAST
 * through IMA (autoplay), its countdown and mute overlays share its state.
 */
internal class XandrNativeAdView(
    context: Context,
    private val ad: NativeAdResponseModel,
    nativeTemplates: List<NativeTemplate>,
    adLoadedHandler: XandrAdLoadedHandler,
    private val listener: AdResponseListener,
    private val lifecycle: Lifecycle,
) : FrameLayout(context) {
    private val videoState = VideoState()

    init {
        val template = nativeTemplates.firstOrNull { it.id == ad.templateId } ?: nativeTemplates.firstOrNull()
        val root = template?.let { viewModel(it.content) }
        if (root == null) listener.onEvent(AdEvent.Failure.Error("no native template for ${ad.templateId}"))
        else {
            show(root)
            adLoadedHandler.onAdLoaded(listener)
        }
    }

    private fun show(root: BaseViewModel) = addView(ComposeView(context).apply { setContent { root.ComposedView(Modifier) } })

    private fun children(nodes: List<NativeAdModel>) = nodes.mapNotNull { node -> viewModel(node)?.let { it to node } }

    private fun viewModel(node: NativeAdModel): BaseViewModel? = when (node) {
        is NativeAdModel.Column -> ColumnViewModel(node) { children(node.children) }
        is NativeAdModel.Box -> BoxViewModel(node) { children(node.children) }
        is NativeAdModel.HeaderText -> HeaderTextViewModel(node, ad.fill(node.text))
        is NativeAdModel.Label -> TextViewModel(node, ad.fill(node.text))
        is NativeAdModel.Button -> ButtonViewModel(node, ad.fill(node.text), { ad.click(context) }, testTag = "native-ad-button")
        is NativeAdModel.Image -> ImageViewModel(node, node.url ?: ad.imageUrl, null)
        is NativeAdModel.Space -> SpaceViewModel(node)
        is NativeAdModel.Line -> LineViewModel(node)
        is NativeAdModel.Video -> VideoViewModel(node, { event ->
            when (event) {
                is BannerEvent.AdError -> listener.onEvent(AdEvent.Failure.Error("video ad error ${event.code}"))
                is BannerEvent.Named -> ad.track(event.name)
                BannerEvent.Clicked -> ad.track("clicked")
            }
        }, videoState, ad.vast, true, true, lifecycle)
        is NativeAdModel.VideoCountdown -> VideoCountdownModel(node, videoState)
        is NativeAdModel.VideoMute -> VideoMuteViewModel(node, videoState, "native-ad-mute")
        else -> null
    }

    object NativeAdFactory {
        fun create(
            context: Context,
            adView: NativeAdResponseModel,
            adConfig: AdConfig,
            adLoadedHandler: XandrAdLoadedHandler,
            nativeAdLoader: NativeAdLoader?,
            listener: AdResponseListener,
            nativeTemplates: List<NativeTemplate>,
            lifecycle: Lifecycle,
        ) = XandrNativeAdView(context, adView, nativeTemplates, adLoadedHandler, listener, lifecycle)
    }
}
