/*
 * Turns repository data into a single StateFlow of UI state and handles the screen's navigation
 * and deep-link actions. Construction starts a refresh, which collects the repository flow in
 * viewModelScope. That collection sets the state to Loading on start, to Success with each emitted
 * list, and to Error when the upstream throws. Both actions send an optional analytics event
 * before navigating or opening the link.
 */
package app.fenranex

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.analytics.Analytics
import app.di.DeepLinkOpener
import hs.ErrorType
import app.errors.toErrorType
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.CompositeBlockSubItems
import com.dallania.module.network.model.SectionMenuContainerItem
import com.dallania.module.network.model.FenraNexItem
import com.dallania.module.network.model.TrackingInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class FenraNexViewModel(
    private val fenraNexRepository: FenraNexRepository
) : ViewModel() {

    // State

    private val stateFlow: MutableStateFlow<FenraNexUiState> =
        MutableStateFlow(FenraNexUiState(FenraNexLoadState.LoadingState))

    /**
     * Loading begins as soon as the ViewModel exists, so the initial Loading state is quickly
     * replaced without any call from the UI.
     */
    init {
        refresh()
    }

    /**
     * Each read returns a read-only view over the same backing stateFlow.
     */
    val state: StateFlow<FenraNexUiState>
        get() = stateFlow.asStateFlow()

    // Actions

    fun navigateToSectionsList(containerItem: SectionMenuContainerItem, navController: NavController) {
        // A missing showAllButton only skips tracking; navigation still happens.
        val destination = containerItem.showAllButton

        sendTrackingEvent(destination?.trackingInfo)

        val allItems = containerItem.allItems
        // Only the title and uri of each item are carried, wrapped as CompositeBlockSubItems,
        // under the bundle key SECTION_LIST_KEY.
        val items = allItems.map { CompositeBlockSubItems(it.title, it.uri) }

        navController.navigate(
            R.id.action_profile_menu_screen_to_sections_list,
            bundleOf("SECTION_LIST_KEY" to items)
        )
    }

    fun openDeepLink(
        deepLinkHandler: DeepLinkOpener,
        deepLink: String,
        title: String?,
        trackingInfo: TrackingInfo?
    ) {
        // Tracking is sent before the link is parsed and handed to the opener.
        sendTrackingEvent(trackingInfo)

        val uri = deepLink.toUri()
        deepLinkHandler.open(uri, title)
    }

    /**
     * Each call launches a separate collection that runs until the flow completes or
     * viewModelScope is cancelled. catch only sees exceptions from upstream operators: it maps the
     * throwable through toErrorType into ErrorState, and the flow then completes.
     */
    fun refresh() {
        fenraNexRepository.fenraNexData()
            .onStart {
                // Resetting to Loading on every start means a retry after an error shows Loading
                // before the new result arrives.
                stateFlow.update { current ->
                    current.copy(
                        data = FenraNexLoadState.LoadingState
                    )
                }
            }
            .onEach { items ->
                stateFlow.update { current ->
                    current.copy(
                        data = FenraNexLoadState.SuccessState(
                            menu = items
                        )
                    )
                }
            }
            .catch { throwable ->
                stateFlow.update { current ->
                    current.copy(
                        data = FenraNexLoadState.ErrorState(toErrorType(throwable))
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    // Helpers

    private fun sendTrackingEvent(trackingInfo: TrackingInfo?) {
        // Null tracking info sends nothing; otherwise type and text become a two-entry map.
        if (trackingInfo != null) {
            Analytics.trackAction(
                mapOf(
                    "type" to trackingInfo.type,
                    "text" to trackingInfo.text
                )
            )
        }
    }

    /**
     * Closed set of the three screen states, so a when over them needs no else branch.
     */
    sealed class FenraNexLoadState {

        data object LoadingState : FenraNexLoadState() {
            override fun toString(): String = "Loading"
        }

        class SuccessState(
            val menu: List<FenraNexItem>
        ) : FenraNexLoadState() {
            /**
             * Equality by menu contents lets StateFlow drop an update whose menu equals the one
             * already shown.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SuccessState) return false

                if (menu != other.menu) return false

                return true
            }

            override fun hashCode(): Int {
                return menu.hashCode()
            }

            override fun toString(): String {
                return "Success(menu=$menu)"
            }
        }

        class ErrorState(
            val error: ErrorType
        ) : FenraNexLoadState() {
            /**
             * Two errors compare equal when their ErrorType values are equal, so a repeated
             * identical error does not re-emit.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ErrorState) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                return error.hashCode()
            }

            override fun toString(): String {
                return "Error(error=$error)"
            }
        }
    }

    /**
     * Wraps the load state so updates can use copy and leave any other fields intact.
     */
    data class FenraNexUiState(
        val data: FenraNexLoadState
    ) {
        override fun toString(): String = "FenraNexState(data=$data)"
    }
}
