/*
 * Keeps the region picker's screen state in one MutableStateFlow, which getUiState exposes
 * read-only. extractRegionsIfNeeded subscribes to the repository stream. Each emission is merged
 * into the state and then starts updateDataSet on the IO dispatcher, which reloads the selected
 * region and the recent list. Selecting, removing and clearing write through the repository and
 * then call updateDataSet, so the state follows the stored data.
 */
package com.pritefen.region

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bp.RegionUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tq.ErrorMapper

class RegionViewModel(private val regionRepository: RegionRepository) : ViewModel() {

    /**
     * Boolean ordering puts false before true, so comparing o2 to o1 sorts active regions first.
     */
    private class ActiveFirstComparator : Comparator<Region> {
        override fun compare(o1: Region, o2: Region): Int = o2.active.compareTo(o1.active)
    }

    private val uiState
            = MutableStateFlow(RegionUiState())

    /**
     * A failure stops the search spinner and sets hasError, which lets extractRegionsIfNeeded
     * subscribe again on its next call.
     */
    private fun handleError(throwable: Throwable) = uiState.update {
        it.copy(
            isSearching = false,
            hasError = true,
            error = ErrorMapper.map(throwable)
        )
    }

    private fun handleSuccess(result: RegionSelectionList) =
        uiState.update {
            // isSearching stays true until the launched updateDataSet clears it. isLoading stays
            // true, so later extractRegionsIfNeeded calls return early while there is no error.
            it.copy(
                isLoading = true,
                isSearching = true,
                regions = result.mergedRegions,
                highlighted = result.highlighted,
                sections = result.sections,
                hasError = false
            )
        }.also {
            viewModelScope.launch(Dispatchers.IO) {
                updateDataSet()
            }
        }

    private suspend fun updateDataSet(currentlySelected: Region? = null) {
        val selectedRegion = currentlySelected ?: regionRepository.getSelectedRegion()
        // This is false only when a non-null region equals the one already in state. If both are
        // null, it counts as changed.
        val selectionChanged = !(selectedRegion == uiState.value.selectedRegion && selectedRegion != null)
        // Example: stored recents [A, B, C] with B selected become [C, B, A] when reversed, then
        // [B, C, A] after the active-first sort.
        val recents = regionRepository.getRecentRegions().map { region ->
            if (region.key == selectedRegion?.key) region.copy(active = true) else region
        }.reversed().sortedWith(ActiveFirstComparator())

        uiState.update {
            it.copy(isSearching = false, recentlySelected = recents, selectedRegion = selectedRegion, selectionChanged = selectionChanged)
        }
    }

    fun clearSelection() =
        uiState.update { it.copy(selectionChanged = false) }

    fun extractRegionsIfNeeded() {
        // Returns when loading is under way or regions are already present, unless an error was
        // recorded.
        if ((uiState.value.isLoading || uiState.value.regions.isNotEmpty()) && !uiState.value.hasError) return

        regionRepository.observe()
            .catch { throwable ->
                throwable.printStackTrace()
                handleError(throwable)
            }
            .onEach { result -> handleSuccess(result) }
            .launchIn(viewModelScope)
    }

    fun search(query: String) {
        uiState.update { it.copy(isSearching = true) }

        // A blank query, including only whitespace, drops the filter.
        if (query.isBlank()) {
            uiState.update { it.copy(isSearching = false, searchQuery = null, filteredRegions = emptyList()) }
            return
        } else {
            // Matching is case-insensitive substring search on name, so "ber" matches "Bern".
            uiState.update { current ->
                val filteredResults = uiState.value.regions.filter { region ->
                    region.name.lowercase().contains(query.lowercase())
                }

                current.copy(isSearching = false, searchQuery = query, filteredRegions = filteredResults)
            }
        }
    }

    fun clearAllRegions() {
        viewModelScope.launch {
            regionRepository.clearAll()
            updateDataSet()
        }
    }

    fun getUiState(): StateFlow<RegionUiState>
        = uiState

    fun removeFromRecentlySelected(regionKey: String) {
        viewModelScope.launch {
            val recents = uiState.value.recentlySelected
            // A key that is not in the recent list ends the call without touching the repository.
            val removedRegion = recents.find { region -> region.key == regionKey } ?: return@launch
            regionRepository.removeRecent(removedRegion)
            updateDataSet()
        }
    }

    fun storeSelectedRegion(regionKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val selectedRegion
                    = uiState.value.regions.find { region -> region.key == regionKey }

            if (selectedRegion == null) {
                return@launch
            }

            // Check if we already selected
            val recentlySelected = uiState.value.recentlySelected
            val isAlreadyInRecent = recentlySelected.any { region -> region.key == regionKey }

            // If we're dealing with a new entry, we need to make sure there's not too many
            if (!isAlreadyInRecent) {
                // Everything from the fourth entry on is dropped to make room for the new one
                val shouldBeRemoved
                        = recentlySelected.slice(3 until recentlySelected.size)

                shouldBeRemoved.forEach { region ->
                    regionRepository.removeRecent(region)
                }
            }

            regionRepository.storeRegion(selectedRegion)
            // Passing the region avoids reading the selection back from the repository.
            updateDataSet(selectedRegion)

            // Clear the search query once a region has been selected
            uiState.update { it.copy(searchQuery = null) }
        }
    }

}
