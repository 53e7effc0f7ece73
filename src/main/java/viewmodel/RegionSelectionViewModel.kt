package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pritefen.db.AppDatabase
import com.pritefen.region.Region
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import region.RegionRepositoryImpl

/** What the region selection screen shows: the regions, those matching the search, and a region picked from the popular ones. */
data class RegionSelectionUiState(
    val regions: List<Region> = emptyList(),
    val searchQuery: String = "",
    val selectedPopularRegion: String? = null,
) {
    val filteredRegions: List<Region>
        get() = if (searchQuery.isBlank()) regions else regions.filter { it.name.contains(searchQuery.trim(), ignoreCase = true) }
}

/** The region selection screen's state; a chosen region is stored as the user's region. */
class RegionSelectionViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = RegionRepositoryImpl(AppDatabase.getInstance(application).dao())
    private val state = MutableStateFlow(RegionSelectionUiState())
    val uiState: StateFlow<RegionSelectionUiState> = state.asStateFlow()

    init {
        viewModelScope.launch { state.update { it.copy(regions = repository.getRegions()) } }
    }

    fun updateSearchQuery(query: String) = state.update { it.copy(searchQuery = query) }

    fun selectPopularRegion(region: String) = state.update { it.copy(selectedPopularRegion = region) }

    fun resetSelectedRegion() = state.update { it.copy(selectedPopularRegion = null) }

    /** Stores the region with [regionKey] among the loaded ones; an unknown key stores nothing. */
    suspend fun storeRegion(regionKey: String) {
        val region = state.value.regions.firstOrNull { it.key == regionKey } ?: return
        repository.storeRegion(region)
        state.update { current -> current.copy(regions = current.regions.map { it.copy(active = it.key == regionKey) }, searchQuery = "") }
    }

    /** Forgets the user's region (the account it was stored for is gone). */
    fun clearAllRegions() {
        viewModelScope.launch {
            repository.clearSelectedRegion()
            state.update { current -> current.copy(regions = current.regions.map { it.copy(active = false) }) }
        }
    }
}
