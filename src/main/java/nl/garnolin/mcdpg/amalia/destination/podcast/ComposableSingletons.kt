package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbar

/**
 * ComposableSingletons for podcast-destination
 */
internal object ComposableSingletons {
    // Snackbar content shown by the destination root
    internal val `lambda-1`: @Composable (SnackbarData) -> Unit = { snackBarData ->
        AmaliaSnackbar(snackBarData)
    }
}
