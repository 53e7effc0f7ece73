package com.pritefen.section

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.predicate.SectionDataUseCase
import app.predicate.SectionViewModel
import app.predicate.SectionViewModelFactory
import app.predicate.TeaserDivider
import app.teaser.carousel.SwipeTeaserCarousel
import app.teaser.carousel.TeaserVariant
import app.teaser.single.TeaserItem
import app.teasers.SectionConfig
import be.pellatix.android.news.mobilehln.R
import com.pritefen.db.AppDatabase
import event.ArticleTapEvent
import hs.ErrorScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import region.RegionRepositoryImpl
import repository.SectionRepository
import teasers.ticker.ShowTicker

/**
 * A news section (destination section_screen, arguments "key" and "title"): its region promotion's
 * carousel and ticker and its teasers, from the content back end. The promotion is the region's that the user picked
 * (stored by the region selection), else the default region's. While the first load runs a progress indicator shows, and
 * a failed one the error screen with a retry. A tap on a teaser opens the article pager over the section's articles.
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
        val regions = RegionRepositoryImpl(AppDatabase.getInstance(requireContext()).dao())
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshRegionPromotionData(withContext(Dispatchers.IO) { regions.getSelectedRegion() })
        }
    }

    /** The feed's teasers: the title on the picture, so every picture gets the gradient. */
    private val teaserConfig = SectionConfig(forceImageGradient = true)

    @androidx.compose.runtime.Composable
    private fun Feed() {
        val state by viewModel.getUiState().collectAsState()
        if (state.teasers.isEmpty() && state.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
            return
        }
        if (state.teasers.isEmpty() && state.error) {
            ErrorScreen(onButtonTap = { viewModel.loadSectionFeed(arguments?.getString("key").orEmpty()) }, errorType = state.errorType)
            return
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            state.regionPromotionData?.articles?.takeIf { it.isNotEmpty() }?.let { promotion ->
                item {
                    SwipeTeaserCarousel(promotion, ::openArticle, teaserConfig, { _, _ -> }, TeaserVariant.Carousel.Full)
                }
            }
            state.regionPromotionData?.tickerItems?.let { ticker ->
                item { ShowTicker(ticker, state.regionPromotionData?.tickerAction, onItemTap = ::openArticle) }
            }
            items(state.teasers) { article ->
                TeaserItem(article, ::openArticle, teaserConfig)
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
