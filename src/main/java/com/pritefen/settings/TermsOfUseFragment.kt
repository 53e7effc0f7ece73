/*
 * Loads the terms of use once per fragment instance and renders a three-way state from one
 * StateFlow: null shows a spinner, a failure shows the error screen, and a success shows the
 * scrollable title and text. The load runs in the fragment's lifecycleScope, not the view's. A
 * recreated view therefore collects the result already held instead of fetching again. The retry
 * button calls the same load, which first resets the state.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import hs.ErrorScreen
import hs.toErrorType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.ServiceLocator
import ui.AppTheme

/** The terms of use (settings graph: terms_of_use_fragment), loaded through settings.TermsOfUseApi; a failed load shows the error screen with a retry. */
class TermsOfUseFragment : Fragment() {

    /** null while loading; then the terms or the load's failure. */
    private val terms = MutableStateFlow<Result<TermOfUse>?>(null)

    /**
     * Setting null before launching makes a retry show the progress indicator again rather than
     * the old error.
     */
    private fun load() {
        terms.value = null
        // runCatching turns a thrown fetch error into a failed Result, so the UI shows the error
        // screen instead of crashing.
        lifecycleScope.launch { terms.value = runCatching { ServiceLocator.termsOfUseApi().fetchTermsOfUse() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate and not onCreateView, so the fetch is not repeated when only the view
        // is rebuilt.
        load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Surface {
                        // Recomposes whenever load() writes a new value to terms.
                        val result by terms.collectAsState()
                        val loaded = result
                        when {
                            loaded == null -> CircularProgressIndicator(Modifier.padding(16.dp))
                            // The exception is mapped to the error screen's type, and the retry
                            // runs load() again.
                            loaded.isFailure -> ErrorScreen(onButtonTap = ::load, errorType = loaded.exceptionOrNull()!!.toErrorType())
                            else -> Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                                // This branch is reached only for a success, so getOrThrow returns
                                // the terms.
                                val termOfUse = loaded.getOrThrow()
                                Text(termOfUse.title, style = MaterialTheme.typography.titleLarge)
                                Text(termOfUse.content, Modifier.padding(top = 16.dp))
                            }
                        }
                    }
                }
            }
        }
}
