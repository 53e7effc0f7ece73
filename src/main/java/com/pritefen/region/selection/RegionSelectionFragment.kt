/*
 * Shows a Compose region picker inside a fragment and wires the screen's callbacks to an
 * activity-scoped view model and to analytics. Search text and popular-region picks go straight to
 * the view model, while a list pick is stored and logged and a GPS pick is only stored. Storing
 * runs on the IO dispatcher, then the fragment pops its back stack on the main thread. A
 * screen-view event is sent from onCreate.
 */
package com.pritefen.region.selection

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.AppTheme
import ui.RegionSelectionScreen
import viewmodel.RegionSelectionViewModel

class RegionSelectionFragment : Fragment() {

    /**
     * Scoped to the host activity, so its state outlives this fragment being popped and is shared
     * with other fragments of that activity.
     */
    private val viewModel: RegionSelectionViewModel by activityViewModels()

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun updateSearchQuery(query: String) {
        viewModel.updateSearchQuery(query)
    }

    private fun selectRegion(regionKey: String) {
        // The event is logged right after the store coroutine is launched, not after it finishes,
        // so it is sent even if storing later fails.
        storeSelectedRegion(regionKey)
        Analytics.logEvent("region_select", hashMapOf("item_id" to regionKey))
    }

    private fun storeSelectedRegion(regionKey: String) {
        // Bound to the fragment lifecycle, so if the fragment is destroyed before storing returns,
        // the coroutine is cancelled and the back navigation is skipped.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.storeRegion(regionKey)
            }

            withContext(Dispatchers.Main) {
                navigateBack()
            }
        }
    }

    private fun trackScreenInfo() {
        val contextInfo = hashMapOf(
            "page_category" to "Regio",
            "page_screen_name" to "Regio",
            "page_navpath" to "|Regio|",
            "page_type" to "region_select"
        )
        Analytics.trackScreen(contextInfo, requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onCreateView, so rebuilding only the view does not send
        // the screen event again.
        trackScreenInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // collectAsState recomposes the screen each time uiState emits a new value.
                    val uiState = viewModel.uiState.collectAsState().value
                    // A GPS pick skips the analytics event that a list pick sends, and a popular
                    // pick neither stores nor navigates from here.
                    RegionSelectionScreen(
                        navigateBack = { navigateBack() },
                        onPopularRegionSelected = { region -> viewModel.selectPopularRegion(region) },
                        onRegionSelected = { region -> selectRegion(regionKey = region) },
                        onGPSRegionSelected = { region -> storeSelectedRegion(regionKey = region) },
                        updateSearchQuery = { query -> updateSearchQuery(query) },
                        uiState = uiState,
                        resetSelectedRegion = { viewModel.resetSelectedRegion() }
                    )
                }
            }
        }
    }
}
