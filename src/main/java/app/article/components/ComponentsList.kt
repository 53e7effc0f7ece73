/*
 * Renders a whole article as one lazy column. The order is an optional sticky header, the
 * article's components, then paywall, comments, disclaimer, share section, footer, first ad,
 * cross-promotion teasers and second ad. Most values taken from articleDetail are remembered once,
 * while the filtered component list is rebuilt on each recomposition. The list's scroll position
 * starts from scrollState and is handed back through onArticleDispose when the composable leaves,
 * so a later composition can restore it. Analytics leave through onArticleAnalyticsAction, both
 * from item position tracking and as a Reached event when the last item becomes visible, and the
 * teasers come from ComponentsViewModel state.
 */
package app.article.components

import ads.AdView
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.TrackItemPositions
import android.content.Context
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import articlestate.ArticleScrollState
import articlestate.NoteState
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.SubHeader
import com.dallania.module.network.model.Title
import comments.CommentsSection
import componenttype.ComponentType
import crosspromotion.ComponentsViewModel
import crosspromotion.CrossPromotionFooter
import article.advertorial.AdvertorialDisclaimer
import events.ArticleTapEvent
import header.HeaderStyle
import header.StickyArticleHeader
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.article.components.SelriTiaItem
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import teaser.CrossPromotionTeaser
import uam.UamMediaMapper

/**
 * The opt-in is needed for stickyHeader, which the list uses for the uitAndereMedia and
 * advertorial headers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ComponentsList(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ArticleScrollState,
    view: View?,
    isUam: Boolean,
    isAdvertorial: Boolean,
    articleUrl: String?,
    noteState: NoteState?,
    onCrossPromoItemTap: (ArticleTapEvent) -> Unit,
    onArticleDispose: (ArticleScrollState) -> Unit,
    onArticleAnalyticsAction: (Analytics) -> Unit,
    loadMoreComments: (String, Int, String?) -> Unit,
    postComment: (articleId: String, commentText: String) -> Unit,
    reportComment: (uniqueCommentId: String, redactionTitle: String) -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToImageGallery: (galleryId: String) -> Unit,
    onLinkClicked: (String) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    adContext: Context,
    shareIntent: (PollUiState) -> Unit,
    viewModel: ComponentsViewModel = viewModel(),
) {
    // Remembered so every ArticleComponentItem in this list shares the same pool instance for as
    // long as the composable stays in composition.
    val mcdpgEmbedViewPool = remember { MCDPGEmbedViewPool() }
    // The index and offset are read only when the state is first created; a new scrollState passed
    // later does not move an already created list.
    val lazyListState =
        rememberLazyListState(
            scrollState.index,
            scrollState.offset,
        )
    // derivedStateOf lets readers react only when the boolean flips, not on every layout pass.
    // With 20 items and last visible index 19, 19 + 1 == 20 gives true. With nothing laid out, the
    // fallback 0 makes a one-item list count as reached, while an empty list (total 0) does not.
    val isLastVisible by remember {
        derivedStateOf {
            val lastVisible = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisible + 1 == lazyListState.layoutInfo.totalItemsCount
        }
    }

    // These remember calls have no keys, so they keep the values of the first articleDetail even
    // if a different one is passed on recomposition.
    val ad = remember { articleDetail.firstAd }
    val ad1 = remember { articleDetail.secondAd }
    val ad2 = remember { articleDetail.crossPromotionAd }
    // Holds the crossPromotions list, which is passed with ad2 to viewModel.load.
    val position = remember { articleDetail.crossPromotions }
    val isAdvertorialArticle = remember { articleDetail.isAdvertorial == true }
    // True only for advertorials with a non-blank label that have no uitAndereMedia. The same flag
    // shifts the component lookup in onItemPosition, matching the extra sticky header slot.
    val showAdvertorialHeader = remember {
        isAdvertorialArticle && !articleDetail.label.isNullOrBlank() && articleDetail.uitAndereMedia == null
    }
    val isUamArticle = remember { articleDetail.uitAndereMedia != null }
    // Not remembered, so the filter reruns on each recomposition. Components of UNKNOWN type are
    // dropped both from rendering and from the position lookup.
    val parsedComponents = articleDetail.components.filter { it.type != ComponentType.UNKNOWN }

    val showComments = remember { articleDetail.comments?.enabled == true }
    // Reading the collected state here makes new cross-promotion items recompose this list.
    val crossPromotionState = viewModel.state.collectAsState().value

    // Branch order sets precedence: an article that is both uitAndereMedia and advertorial is UAM,
    // and the COLLECTION type is checked only when neither applies.
    val articleType = when {
        isUamArticle -> ArticleType.UAM
        isAdvertorialArticle -> ArticleType.Advertorial
        articleDetail.type == "COLLECTION" -> ArticleType.Collections
        else -> ArticleType.Regular
    }

    // The reported position is sent one-based (position + 1). The component lookup shifts one
    // back when the advertorial sticky header takes the first slot. If the index falls outside
    // parsedComponents, id is null and the passed type is used as the tracked type.
    val onItemPosition: (Int, Int, Int, String) -> Unit =
        { headerSize, categoryCount, position, type ->
            // The advertorial header shifts the positions of the components.
            val actualComponentsPosition = if (showAdvertorialHeader) position - 1 else position

            val componentId = parsedComponents.getOrNull(actualComponentsPosition)?.trackingId
            val componentType = componentId ?: type

            onArticleAnalyticsAction(
                Analytics.Item(
                    headerSize = headerSize,
                    type = componentType,
                    position = position + 1,
                    id = componentId,
                    categoryCount = categoryCount,
                ),
            )
        }
    // Registers the position callback above against the same list state the LazyColumn uses.
    TrackItemPositions(lazyListState, onItemPosition)

    // Keyed on Unit, so the load runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        viewModel.load(position, ad2)
    }

    // Because of distinctUntilChanged, Reached is sent on each change from false to true.
    // Scrolling away from the end and back again sends it again. Collection runs in the effect's
    // scope and stops when the effect leaves.
    LaunchedEffect(lazyListState) {
        snapshotFlow { isLastVisible }
            .distinctUntilChanged()
            .onEach { if (it) onArticleAnalyticsAction(Analytics.Reached) }
            .launchIn(this)
    }

    // On disposal the current first visible index and offset are reported, which is the pair
    // rememberLazyListState above reads back through scrollState.
    DisposableEffect(Unit) {
        onDispose {
            onArticleDispose(
                ArticleScrollState(
                    lazyListState.firstVisibleItemIndex,
                    lazyListState.firstVisibleItemScrollOffset,
                ),
            )
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.margin_width)),
    ) {
        // At most one sticky header is added, and uitAndereMedia wins over advertorial. With
        // neither, the list starts directly with content.
        if (isUamArticle) {
            stickyHeader {
                // If the mapper returns null, the subtitle falls back to an empty string and no
                // media value is passed.
                val mediaInfo = UamMediaMapper.map(articleDetail.uitAndereMedia?.mediaType)
                StickyArticleHeader(
                    HeaderStyle.Uam,
                    stringResource(R.string.uam_intro),
                    mediaInfo?.second?.let { stringResource(it) } ?: "",
                    null,
                    stringResource(R.string.uam_note),
                    mediaInfo?.first,
                )
            }
        } else if (showAdvertorialHeader) {
            stickyHeader {
                StickyArticleHeader(
                    HeaderStyle.Advertorial,
                    stringResource(R.string.article_detail_advertorial_offered_by),
                    articleDetail.label ?: "",
                    stringResource(R.string.article_detail_advertorial_advertisement),
                    stringResource(R.string.article_detail_advertorial_popup_disclaimer_body),
                    null,
                )
            }
        }

        // For collections the list is replaced only when the first picture component has a URL.
        // Otherwise every component renders normally and no collection header is added.
        var visibleComponents = parsedComponents
        if (articleType == ArticleType.Collections) {
            val pictureComponent = parsedComponents.firstOrNull { it is PictureComponent } as? PictureComponent
            pictureComponent?.picture?.url?.let { url ->
                item {
                    CollectionHeader(url, articleDetail.label, articleDetail.intro)
                }
                // The first picture moves into the header and every Title is dropped, with the
                // rest kept in order. Position tracking still looks up indices in
                // parsedComponents, not in this reduced list.
                visibleComponents = parsedComponents.toMutableList().apply { remove(pictureComponent); removeIf { it is Title } }
            }
        }

        // Each component kind becomes list items differently. SelriTia becomes one unkeyed item
        // that renders its entries through ArticleComponentItem. An inset becomes one item per
        // distinct child. Anything else becomes one keyed item.
        visibleComponents.forEach { component ->
            when (component) {
                is SelriTia -> item(contentType = component.type.value) {
                    SelriTiaItem(component) { moment ->
                        ArticleComponentItem(
                            moment,
                            articleDetail.uitAndereMedia,
                            articleDetail.source,
                            articleDetail.label,
                            isUam,
                            navigateToImageGallery,
                            onLinkClicked,
                            adContext,
                            shareIntent,
                            onTtsFeedbackClicked,
                            mcdpgEmbedViewPool,
                            articleType,
                        )
                    }
                }

                is InsetComponent -> component.components.distinctBy { it.id }.forEachIndexed { index, insetComponent ->
                    item(key = insetComponent.id, contentType = insetComponent.type.value) {
                        // Children are deduplicated by id because the ids are used as item keys,
                        // and LazyColumn does not allow duplicate keys. The flags mark the group's
                        // edges for insetBackground; with three distinct children, index 0 is
                        // first and index 2 is last.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .insetBackground(index == 0, index == component.components.distinctBy { it.id }.size - 1),
                        ) {
                            ArticleComponentItem(
                                insetComponent,
                                articleDetail.uitAndereMedia,
                                articleDetail.source,
                                articleDetail.label,
                                isUam,
                                navigateToImageGallery,
                                onLinkClicked,
                                adContext,
                                shareIntent,
                                onTtsFeedbackClicked,
                                mcdpgEmbedViewPool,
                                articleType,
                            )
                        }
                    }
                }

                else -> item(key = component.id, contentType = component.type.value) {
                    // Each component gets the same article-level context: media, source, label,
                    // callbacks, ad context, the shared view pool and the derived articleType.
                    ArticleComponentItem(
                        component,
                        articleDetail.uitAndereMedia,
                        articleDetail.source,
                        articleDetail.label,
                        isUam,
                        navigateToImageGallery,
                        onLinkClicked,
                        adContext,
                        shareIntent,
                        onTtsFeedbackClicked,
                        mcdpgEmbedViewPool,
                        articleType,
                    )
                    // Sub-headers get no trailing 10 dp gap, so they sit directly above the
                    // content that follows.
                    if (component !is SubHeader) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }

        // This item is always emitted and renders nothing when view is null.
        item(contentType = "paywall") {
            if (view != null) {
                PaywallView(view)
                Spacer(modifier = Modifier.height(10.dp))
            }
        }

        if (showComments) {
            item(contentType = "comments") {
                // The comments item shows a loader effect until noteState exists, then the
                // comments section.
                if (noteState == null) {
                    // Without a comment state yet, the comments are requested first.
                    LaunchedEffect(articleId) {
                        // Keyed on articleId, so the request is made once per article while
                        // noteState stays null. When a noteState arrives, the section replaces
                        // this branch.
                        loadMoreComments(articleId, 3, null)
                    }
                } else {
                    // The section gets the fields of noteState and the comment callbacks unchanged
                    // from this composable's parameters.
                    Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                        CommentsSection(
                            articleId,
                            isAdvertorial,
                            articleUrl,
                            noteState.items,
                            noteState.cursor,
                            noteState.isLoading,
                            noteState.totalCount,
                            loadMoreComments,
                            postComment,
                            reportComment,
                            navigateToLoginScreen,
                        )
                    }
                }
            }
        }

        if (isAdvertorialArticle || isUamArticle) {
            item(contentType = "advertorialDisclaimer") {
                // The type is derived from uitAndereMedia again, so an article that is both
                // advertorial and uitAndereMedia gets the UAM disclaimer, the same precedence as
                // articleType.
                AdvertorialDisclaimer(
                    articleDetail.label,
                    if (articleDetail.uitAndereMedia != null) ArticleType.UAM else ArticleType.Advertorial,
                    onLinkClicked,
                )
            }
        }

        // Like the paywall, this item is always present and shows content only when shareUrl is
        // set.
        item(contentType = "share") {
            if (articleDetail.shareUrl != null) {
                ShareSection(shareIntent)
                Spacer(modifier = Modifier.height(10.dp))
            }
        }

        item {
            // A footer click forwards the article id and canonical URL to the view model.
            CrossPromotionFooter {
                viewModel.onFooterClicked(articleId, articleDetail.canonicalUrl)
            }
        }

        if (ad != null) {
            item(contentType = "ad") {
                // The ad object's hashCode is passed as the third argument alongside its params.
                AdView(adContext, ad.params, ad.hashCode())
            }
        }

        // contentType is built from each teaser's id, so Compose only reuses a teaser's
        // composition for another teaser with the same id.
        itemsIndexed(
            crossPromotionState.items,
            contentType = { _, item -> "crossPromotion_${item.id}" },
        ) { index, item ->
            CrossPromotionTeaser(
                index,
                item,
                { attr ->
                    onCrossPromoItemTap(attr.copy(trackingContext = crossPromotionState.trackingContext))
                    // Before this event is tracked, the tap was already forwarded with the state's
                    // trackingContext copied into it. The event is tracked with an empty parameter
                    // map.
                    AnalyticsTracker.trackEvent("crosspromotion_teaser_click", hashMapOf())
                },
                adContext,
            )
        }

        // The second ad is placed last, after all cross-promotion teasers.
        if (ad1 != null) {
            item(contentType = "ad") {
                AdView(adContext, ad1.params, ad1.hashCode())
            }
        }
    }
}
