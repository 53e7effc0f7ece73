package com.pritefen.section

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.predicate.SectionDataUseCase
import app.predicate.SectionViewModel
import app.predicate.SectionViewModelFactory
import app.predicate.TeaserDivider
import be.pellatix.android.news.mobilehln.R
import event.ArticleTapEvent
import repository.SectionRepository
import teasers.ticker.ShowTicker

/**
 * A news section (destination section_screen, arguments "key" and "title"): its region promotion's
 * ticker and its teasers, from the content back end. A tap on a teaser opens the article pager over
 * the section's articles.
 */
class NewsSectionFragment : SectionFragment(R.layout.fragment_section) {

    private val viewModel by lazy {
        val repository = SectionRepository(requireContext().applicationContext)
        ViewModelProvider(this, SectionViewModelFactory(repository, SectionDataUseCase(repository), null, false))[SectionViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as ViewGroup).addView(ComposeView(requireContext()).apply { setContent { Feed() } })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onRefreshDataStart(key: String) {
        getTracker().trackPageView(key)
        viewModel.loadSectionFeed(key)
        viewModel.refreshRegionPromotionData(null)
    }

    @androidx.compose.runtime.Composable
    private fun Feed() {
        val state by viewModel.getUiState().collectAsState()
        LazyColumn(Modifier.fillMaxWidth()) {
            state.regionPromotionData?.tickerItems?.let { ticker ->
                item { ShowTicker(ticker, state.regionPromotionData?.tickerAction, onItemTap = ::openArticle) }
            }
            items(state.teasers) { article ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { openArticle(ArticleTapEvent(article.id, article.trackingEvents, null)) }
                        .testTag("teaser")
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    article.label?.let { Text(it, color = colorResource(R.color.secondaryTextColor), fontSize = 12.sp) }
                    Text(article.title.orEmpty(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
                }
                TeaserDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
            }
        }
    }

    private fun openArticle(event: ArticleTapEvent) {
        val id = event.id
        if (id == null) {
            event.externalUrl?.let { url -> browser.BrowserLauncher.open(url, arguments?.getString("key").orEmpty(), requireContext()) }
            return
        }
        val ids = viewModel.getUiState().value.teasers.mapNotNull { it.id }
        findNavController().navigate(R.id.article_pager, bundleOf("articleIds" to ids.toTypedArray(), "selectedArticleId" to id))
    }
}
