/*
 * Renders the full details page content in two view states, Ready and Loading, with every callback
 * left empty. The Ready lambda builds a DetailsViewState.Details.Ready from the mock detail info
 * and variants. The Loading lambda passes the Loading object, which carries no data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * The Ready lambda sets selectedVariantIndex to 0 instead of reading it from the mock data. So the
 * first mock variant is marked as selected, whatever selection index the mock itself holds.
 */
internal object DetailsPageContentLambdas {
    /**
     * Lambda for the game details in ready state.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val state = GamesDestinationMockData

        DetailsPageContent(
            viewState = DetailsViewState.Details.Ready(
                info = state.detail.info,
                variants = state.detail.variants.items,
                selectedVariantIndex = 0,
                pushState = DetailsViewState.Details.Ready.PushState.Unsubscribed
            ),
            onDetailsTapped = {},
            onVariantTapped = {},
            onLeaderboardTapped = {},
            onNotificationsButtonTapped = {},
            onOpenMoreLeaderboards = {}
        )
    }

    /**
     * Lambda for the game details in loading state
     */
    internal val lambda_2: @Composable () -> Unit = {
        DetailsPageContent(
            viewState = DetailsViewState.Details.Loading,
            onDetailsTapped = {},
            onVariantTapped = {},
            onLeaderboardTapped = {},
            onNotificationsButtonTapped = {},
            onOpenMoreLeaderboards = {}
        )
    }
}
