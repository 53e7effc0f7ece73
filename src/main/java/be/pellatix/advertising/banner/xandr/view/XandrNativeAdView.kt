/*
 * Builds a tree of view models from the chosen native template when constructed, hosts it in a
 * ComposeView and then reports the load; a missing template, or a root without a view model,
 * reports a failure instead. Buttons open the lead form, step through or submit its pages, or
 * click the ad. The video, countdown and mute models share videoState, and the lead form, its
 * inputs, checkboxes and validation labels share leadformState and fieldValidator. Submission
 * reads leadformPages, which is filled only once the lead form node's view model has been built.
 */
package be.pellatix.advertising.banner.xandr.view

import admodel.NativeAdResponseModel
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.leadform.CreativeEnrichmentConnectionManager
import app.leadform.LeadformState
import app.leadform.SubmissionConnectionManager
import banner.events.LeadformAction
import banner.events.LeadformEventListener
import banner.tracking.TrackingState
import banner.validation.FieldValidator
import banner.viewmodel.BaseViewModel
import banner.viewmodel.BoxViewModel
import banner.viewmodel.ButtonViewModel
import banner.viewmodel.CarouselViewModel
import banner.viewmodel.ColumnViewModel
import banner.viewmodel.HeaderTextViewModel
import banner.viewmodel.ImageViewModel
import banner.viewmodel.LeadformCheckboxViewModel
import banner.viewmodel.LeadformInputViewModel
import banner.viewmodel.LeadformViewModel
import banner.viewmodel.LineViewModel
import banner.viewmodel.SpaceViewModel
import banner.viewmodel.TextViewModel
import banner.viewmodel.ValidationLabelViewModel
import banner.viewmodel.VideoCountdownModel
import banner.viewmodel.VideoMuteViewModel
import banner.viewmodel.VideoViewModel
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.advertising.banner.AdConfig
import be.pellatix.advertising.banner.base.AdEvent
import be.pellatix.advertising.banner.base.BannerResponse.BannerEvent
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.android.news.mobilehln.R
import common.AdResponseListener
import loader.NativeAdLoader
import videoplayer.VideoState
import xandr.XandrAdLoadedHandler

/**
 * A Xandr native ad drawn in Compose through the init config's template that it names (else the
 * first one); kinds this view has no view model for are left out. A video node plays the ad's VAST
 * through IMA (autoplay), its countdown and mute overlays share its state. A carousel draws its page
 * once for each of the ad's carousel items; the ad's one lead form keeps its fields in one state.
 */
internal class XandrNativeAdView(
    context: Context,
    private val ad: NativeAdResponseModel,
    nativeTemplates: List<NativeTemplate>,
    adLoadedHandler: XandrAdLoadedHandler,
    private val listener: AdResponseListener,
    private val lifecycle: Lifecycle,
) : FrameLayout(context) {
    /**
     * Shared so the countdown and mute overlays follow the same playback.
     */
    private val videoState = VideoState()
    /**
     * Holds whether the sheet is open, the current page index, the submitted flag and the field
     * values sent on submission.
     */
    private val leadformState = LeadformState()
    /**
     * Shared by inputs, checkboxes, validation labels and the submit step, so all of them use one
     * set of checks.
     */
    private val fieldValidator = FieldValidator()
    /**
     * Set when the Leadform node gets its view model; a later lead form node replaces it.
     */
    private var leadformPages: List<NativeAdModel> = emptyList()
    private val leadformEvents = object : LeadformEventListener {
        // the sheet was dismissed (the only action): it closes, its fields were reset
        override fun onEvent(value: String, action: LeadformAction) {
            // Lowering inProgress lets a later openLeadform button open the sheet again.
            leadformState.inProgress.value = false
            ad.track("leadform ${action.name.lowercase()}")
        }

        // Tracked with the current index, e.g. leadform page 1 while pageIndex is 1.
        override fun onPageShown() = ad.track("leadform page ${leadformState.pageIndex.intValue}")
    }

    init {
        // Example: with templates a and b and an ad templateId of c, template a is used; an empty
        // list gives null.
        val template = nativeTemplates.firstOrNull { it.id == ad.templateId } ?: nativeTemplates.firstOrNull()
        // Kinds without a view model, such as Row, Default or a carousel without a page, give null
        // here.
        val root = template?.let { viewModel(it.content) }
        if (root == null) listener.onEvent(AdEvent.Failure.Error("no native template for ${ad.templateId}"))
        else {
            show(root)
            // Reported only after the view is added, and never on the failure path.
            adLoadedHandler.onAdLoaded(listener)
        }
    }

    private fun show(root: BaseViewModel) = addView(ComposeView(context).apply { setContent { root.ComposedView(Modifier) } })

    /**
     * Nodes without a view model are dropped; the item index passes down so nested texts and
     * images come from the same carousel item.
     */
    private fun children(nodes: List<NativeAdModel>, item: Int?) = nodes.mapNotNull { node -> viewModel(node, item)?.let { it to node } }

    /** A page of a carousel or lead form; a kind without a view model leaves it empty. */
    private fun page(node: NativeAdModel, item: Int?) = (viewModel(node, item) ?: SpaceViewModel(NativeAdModel.Space())) to node

    /** The view model of [node], with the texts, image and click of the carousel item [item] when it lies in a carousel. */
    private fun viewModel(node: NativeAdModel, item: Int? = null): BaseViewModel? = when (node) {
        is NativeAdModel.Column -> ColumnViewModel(node) { children(node.children, item) }
        is NativeAdModel.Box -> BoxViewModel(node) { children(node.children, item) }
        is NativeAdModel.HeaderText -> HeaderTextViewModel(node, ad.fill(node.text, item))
        is NativeAdModel.Label -> TextViewModel(node, ad.fill(node.text, item))
        is NativeAdModel.RichLabel -> TextViewModel(node, ad.fill(node.text, item))
        is NativeAdModel.Button -> ButtonViewModel(node, ad.fill(node.text, item), { onButton(node, it) }, item, testTag = "native-ad-button")
        is NativeAdModel.Image -> ImageViewModel(node, node.url ?: ad.imageUrl(item), null)
        is NativeAdModel.Carousel -> node.page?.let { page ->
            CarouselViewModel(node, ad.carouselItems.size, { ad.click(context, it) }, { ad.track("carousel page $it") }, TrackingState(),
                "native-ad-carousel", "native-ad-carousel-page") { page(page, it) }
        }
        is NativeAdModel.Leadform -> LeadformViewModel(node.also { leadformPages = it.pages }, leadformState, leadformEvents, fieldValidator,
            "native-ad-leadform") { page(node.pages[it], null) }
        is NativeAdModel.LeadformInput -> LeadformInputViewModel(node, leadformState, fieldValidator, node.placeholder, node.name, "leadform ${node.name}")
        is NativeAdModel.LeadformCheckbox -> LeadformCheckboxViewModel(node, leadformState, fieldValidator, false, node.name, "leadform ${node.name}")
        is NativeAdModel.ValidationLabel -> ValidationLabelViewModel(node, fieldValidator)
        is NativeAdModel.Space -> SpaceViewModel(node)
        is NativeAdModel.Line -> LineViewModel(node)
        is NativeAdModel.Video -> VideoViewModel(node, { event ->
            when (event) {
                is BannerEvent.AdError -> listener.onEvent(AdEvent.Failure.Error("video ad error ${event.code}"))
                is BannerEvent.Named -> ad.track(event.name)
                // Video clicks are only tracked; the ad is not opened from here.
                BannerEvent.Clicked -> ad.track("clicked")
            }
        }, videoState, ad.vast, true, true, lifecycle)
        is NativeAdModel.VideoCountdown -> VideoCountdownModel(node, videoState)
        is NativeAdModel.VideoMute -> VideoMuteViewModel(node, videoState, "native-ad-mute")
        else -> null
    }

    /**
     * Suspends because submitting fetches enrichment and sends the form; any other action,
     * including none, clicks the ad with the carousel item.
     */
    private suspend fun onButton(node: NativeAdModel.Button, item: Int?) {
        when (node.action) {
            "openLeadform" -> leadformState.inProgress.value = true
            "submitLeadform" -> submitLeadformPage()
            else -> ad.click(context, item)
        }
    }

    /** Checks the lead form's page: a valid one leads to the next, the last sends the form where the creative's enrichment says. */
    private suspend fun submitLeadformPage() {
        val index = leadformState.pageIndex.intValue
        // An invalid page stays shown and nothing is sent.
        if (!fieldValidator.validate(leadformPages[index], leadformState)) return
        // Example: with three pages, a valid page 0 moves to page 1, while page 2 is the last and
        // goes on to submission.
        if (index < leadformPages.lastIndex) {
            leadformState.pageIndex.intValue = index + 1
            return
        }
        // Enrichment is fetched anew on each final submit, for this ad's creative.
        val enrichment = CreativeEnrichmentConnectionManager(baseUrl = SdkEndpoints.baseUrl(context, R.string.creative_enrichment_base_url))
            .fetch(ad.creativeId)
        // == true turns a missing enrichment, a missing submission URL or a result other than true
        // into false.
        leadformState.submitted.value = enrichment?.let { found ->
            found.submissionUrl?.let { SubmissionConnectionManager(host = it, output = found.output).submit(leadformState.toJsonElement(), ad.auctionId) }
        } == true
        // On failure the sheet stays open with submitted false, so the last page can be sent
        // again.
        if (leadformState.submitted.value) {
            ad.track("leadform submitted")
            leadformState.inProgress.value = false
        }
    }

    /**
     * Builds the view directly; template choice and load reporting happen in its init block.
     */
    object NativeAdFactory {
        fun create(
            context: Context,
            ad: NativeAdResponseModel,
            adConfig: AdConfig,
            adLoadedHandler: XandrAdLoadedHandler,
            nativeAdLoader: NativeAdLoader?,
            listener: AdResponseListener,
            nativeTemplates: List<NativeTemplate>,
            lifecycle: Lifecycle,
        ) = XandrNativeAdView(context, ad, nativeTemplates, adLoadedHandler, listener, lifecycle)
    }
}
