/*
 * Builds the details page's Ready state from loaded details data, mapping the data layer's push
 * state onto the page's own PushState.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination

/** Turns loaded details into the page's Ready state. */
class DetailsViewStateConverter {
    /**
     * Copies info, the selected variant index and the variant items from gameDetails unchanged,
     * and the result never has the PushState Loading.
     */
    fun from(detailsData: DetailsData, variant: NavigationDestination.Details.Variant): DetailsViewState.Details.Ready =
        with(detailsData.gameDetails) {
            DetailsViewState.Details.Ready(
                info = info,
                selectedVariantIndex = variants.selectedVariantIndex,
                variantItems = variants.items,
                pushState = when (detailsData.gamePushState) {
                    // This when is used as a value and has no else branch, so it compiles only
                    // because these three cases cover every AmaliaGamePushState; a new state must
                    // be added here too.
                    AmaliaGamePushState.Subscribed -> DetailsViewState.Details.Ready.PushState.Subscribed
                    AmaliaGamePushState.Unsubscribed -> DetailsViewState.Details.Ready.PushState.Unsubscribed
                    AmaliaGamePushState.Disabled -> DetailsViewState.Details.Ready.PushState.Disabled
                },
            )
        }
}
