/*
 * Provides two lazy-list header items for a region list, each passing a resource string to
 * SectionHeader.
 */
package vq

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobilehln.R

object RegionSelectionScreenComposables {

    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list's item content.
     */
    val searchResultsHeaderComposable: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.region_searc_results_header))
    }
    val recentRegionsHeaderComposable: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.region_recent_regions_header))
    }
}
