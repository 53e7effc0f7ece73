/*
 * Shows one article natively in Compose. The fragment-scoped view model loads the article by the
 * id in the arguments when its state holds none yet. The composable draws whatever the state flow
 * holds. While the view exists, refresh requests from JavaScript for this article trigger a forced
 * reload. Resume, pause and the pager's page callbacks drive a flag, so the view event is tracked
 * once per showing.
 */
package com.pritefen.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import analytics.Analytics
import app.article.components.Intro
import browser.BrowserLauncher
import fonts.bodyFont
import hs.ErrorScreen
import richtext.RichText
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.ArticleDetail
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nm.ArticleDetailUseCase
import page.PageVisibilityAware
import poll.showPoll

/**
 * One page of the article pager: the native article (title, intro, body paragraphs and polls) that its
 * [ArticleViewModel] loads from the content back end; JavaScript's refresh of the article
 * (ArticleModule.refreshArticle) reads it again; an article that could not be loaded shows the error screen.
 */
class ArticleFragment : Fragment(), PageVisibilityAware {

    /**
     * Empty when the argument is missing; that empty id is still the one passed to the loads
     * below.
     */
    private val articleId: String by lazy { arguments?.getString(ARTICLE_ID).orEmpty() }

    /**
     * Scoped to this fragment, so the loaded state outlives view recreation, such as a return from
     * the back stack. The factory builds the use case with the application context.
     */
    private val viewModel: ArticleViewModel by viewModels {
        viewModelFactory { initializer { ArticleViewModel(ArticleDetailUseCase(requireContext().applicationContext)) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Recomposes on every state change. A loaded article is drawn. A failed load with
                // nothing loaded shows the error screen, whose button loads again. While loading,
                // neither is drawn and the page stays blank.
                val state by viewModel.getStateFlow().collectAsState()
                // A failed reload keeps the article shown; a first load that failed shows the error, with a retry.
                val article = state.detail
                if (article != null) {
                    ArticleBody(article)
                } else if (state.isError) {
                    ErrorScreen(onButtonTap = { viewModel.loadArticleDetailData(articleId, false) }, errorType = state.errorMessage)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading only when no detail is held keeps a recreated view from fetching again, so a
        // page that comes back from the back stack shows the article it already had.
        if (viewModel.getStateFlow().value.detail == null) viewModel.loadArticleDetailData(articleId, false)
        // Matches against the id the view model keeps in its state params, so with several article
        // pages alive only the page showing that article reloads. The collection is tied to the
        // view lifecycle: it stops when the view is destroyed, and a new view starts exactly one
        // new collection.
        ArticleModule.onArticleRefresh
            .filter { it == viewModel.getStateFlow().value.params["articleId"] }
            .onEach { viewModel.fetchArticleDetail(articleId, isForceRefresh = true, isRefresh = true) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Whichever of onResume and the pager's onPageShown call comes first sends the event; the
        // other finds the flag set and returns.
        onPageShown()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag on pause makes a return from the background count as a new view:
        // pause, then resume, sends "article_view" again.
        shown = false
    }

    private var shown = false

    /** Sends "article_view" once each time the page comes into view (on resume, or the pager's page change). */
    override fun onPageShown() {
        if (shown) return
        shown = true
        // from_widget is false when the argument is absent, because getBoolean defaults to false.
        Analytics.track("article_view", mapOf("article_id" to articleId, "from_widget" to arguments?.getBoolean(FROM_WIDGET_OPEN)))
    }

    override fun onPageHidden() {
        shown = false
    }

    @androidx.compose.runtime.Composable
    private fun ArticleBody(article: ArticleDetail) {
        // One scrolling column with 16 dp padding. The label and the intro show only when present,
        // and a missing title is drawn as empty text.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            article.label?.let { Text(it, color = colorResource(R.color.secondaryTextColor), fontSize = 12.sp) }
            Text(article.title.orEmpty(), fontWeight = FontWeight.Bold, fontSize = 24.sp)
            article.intro?.let { Intro(text = it, onHyperLinkClicked = ::openLink) }
            // Components are drawn in their given order. Only a PARAGRAPH component, or a POLL
            // component that has a poll, produces anything; any other type is skipped.
            article.components.forEach { component ->
                if (component.type == "POLL") component.poll?.let { showPoll(it) }
                if (component.type == "PARAGRAPH") RichText(
                    modifier = Modifier.padding(top = 12.dp),
                    text = component.text.orEmpty(),
                    textStyle = TextStyle(color = colorResource(R.color.primaryTextColor), fontSize = 18.sp, fontFamily = FontFamily(bodyFont), lineHeight = 27.sp),
                    hyperlinkColor = colorResource(R.color.hyperlinkTextColor),
                    onHyperLinkClicked = ::openLink,
                )
            }
        }
    }

    /** A link in the article opens in the in-app browser. */
    private fun openLink(url: String) = BrowserLauncher.open(url, "article", requireContext())

    companion object {
        private const val ARTICLE_ID = "articleId"
        private const val FROM_WIDGET_OPEN = "fromWidgetOpen"

        // The id and the widget flag go into the arguments, which the fragment system keeps across
        // recreation, so articleId and the tracking flag survive it.
        fun newInstance(articleId: String, fromWidgetOpen: Boolean): ArticleFragment =
            ArticleFragment().apply { arguments = bundleOf(ARTICLE_ID to articleId, FROM_WIDGET_OPEN to fromWidgetOpen) }
    }
}
