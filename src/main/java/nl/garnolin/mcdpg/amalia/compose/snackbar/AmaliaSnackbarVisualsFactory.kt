/*
 * Maps a Throwable to snackbar visuals. The AmaliaNetworkException.NetworkError object gives the
 * no-internet message, and any other throwable gives the generic retry error.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class AmaliaSnackbarVisualsFactory(private val stringProvider: StringProvider) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return when (e) {
            // when compares by equality, so only this exact object selects the network case.
            AmaliaNetworkException.NetworkError -> {
                NoInternetSnackbarVisuals(stringProvider)
            }
            else -> {
                GenericRetryErrorSnackbarVisuals(stringProvider)
            }
        }
    }
}
