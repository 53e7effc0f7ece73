/*
 * A stateless region picker: all it shows comes from uiState, and search text, taps and back go
 * out through callbacks, so the caller must feed the new state back. One LazyColumn holds the
 * search field, then the active regions under a header while no search is typed, then the filtered
 * regions, with a results header while a query is present.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R
import viewmodel.RegionSelectionUiState
import vq.RegionPickerToolbarComposables
import vq.RegionSelectionScreenComposables

/**
 * The region picker: a search field, the user's current region, then the regions (those matching
 * the search while one is typed); a tap on a region selects it.
 */
@Composable
fun RegionSelectionScreen(
    navigateBack: () -> Unit,
    onPopularRegionSelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    onGPSRegionSelected: (String) -> Unit,
    updateSearchQuery: (String) -> Unit,
    uiState: RegionSelectionUiState,
    resetSelectedRegion: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = RegionPickerToolbarComposables.titleComposable,
                navigationIcon = { IconButton(onClick = navigateBack, content = RegionPickerToolbarComposables.backButtonComposable) },
                backgroundColor = colorResource(R.color.region_toolbar_bg_color),
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                // The field is controlled: it shows uiState.searchQuery, so typed text appears
                // only after the caller updates the state from updateSearchQuery.
                OutlinedTextField(
                    value = uiState.searchQuery,
                    onValueChange = updateSearchQuery,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    placeholder = { Text(stringResource(R.string.region_search_hint)) },
                    singleLine = true,
                )
            }
            // Active regions are taken from the full list, not the filtered one.
            val current = uiState.regions.filter { it.active }
            // A query of only spaces counts as blank, so the current regions stay and no search
            // header shows.
            if (current.isNotEmpty() && uiState.searchQuery.isBlank()) {
                item(content = RegionSelectionScreenComposables.recentRegionsHeaderComposable)
                // The prefix gives a region in both lists distinct LazyColumn keys: key "x"
                // becomes "current_x" here and stays "x" below. Keys within each list must still
                // be unique.
                items(current, key = { "current_" + it.key }) { RegionRow(it.name, true) { onRegionSelected(it.key) } }
            }
            if (uiState.searchQuery.isNotBlank()) item(content = RegionSelectionScreenComposables.searchResultsHeaderComposable)
            // This list is shown even with a blank query. Active entries in it are drawn
            // highlighted, and taps report the region's key.
            items(uiState.filteredRegions, key = { it.key }) { RegionRow(it.name, it.active) { onRegionSelected(it.key) } }
        }
    }
}

@Composable
private fun RegionRow(name: String, active: Boolean, onClick: () -> Unit) {
    // Active rows use the toolbar color in bold, and other rows the normal list text color.
    Text(
        text = name,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        color = colorResource(if (active) R.color.region_toolbar_bg_color else R.color.listItemTextColor),
        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
    )
    // Each row draws its own divider below it, the last row too.
    HorizontalDivider()
}
