/*
 * Gives composables below a provider access to a shared SnackbarHostState, with a new state as the
 * default.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

val LocalAmaliaSnackbarHostState = compositionLocalOf { SnackbarHostState() }
