package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

/**
 * The host that Amalia screens show their snackbars in; a fresh one unless the root provides it.
 */
val LocalAmaliaSnackbarHostState = compositionLocalOf { SnackbarHostState() }
