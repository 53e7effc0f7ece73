/*
 * Holds fixed composable lambdas that render the details section from GamesDestinationMockData,
 * one lambda for each notifications PushState value: Unsubscribed, Subscribed, Loading and
 * Disabled. Each lambda builds its arguments from the mock detail fields and passes empty
 * callbacks, so taps do nothing and the output depends only on the mock data and the push state
 * chosen. One more lambda emits a Spacer sized by amaliaPlatformSpacing. Because it is an
 * extension on LazyItemScope, it can only be invoked inside a lazy list item.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Each lambda is held in a val on a singleton object, so it is built once and every caller gets
 * the same instance. lambda_3 is the only one that reads info and variants from detailMinimal
 * instead of detail, though it still takes selectedVariantIndex from detail. Editing a mock field
 * under detail therefore changes every details lambda except the info and variants shown by
 * lambda_3.
 */
internal object DetailsPageContentDetailsLambdas {
    /**
     * Lambda for the spacer item with platform spacing
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing())
    }

    /**
     * Lambda for the details content in unsubscribed state
     */
    internal val lambda_2: @Composable () -> Unit = {
        val state = GamesDestinationMockData

        DetailsPageContentDetails(
            info = state.detail.info,
            selectedVariantIndex = state.detail.variants.selectedVariantIndex,
            variants = state.detail.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Unsubscribed,
            onDetailsTapped = {},
            onVariantTapped = {},
            onNotificationsButtonTapped = {}
        )
    }

    /**
     * Lambda for the details content in subscribed state
     */
    internal val lambda_3: @Composable () -> Unit = {
        val state = GamesDestinationMockData

        DetailsPageContentDetails(
            info = state.detailMinimal.info,
            selectedVariantIndex = state.detail.variants.selectedVariantIndex,
            variants = state.detailMinimal.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Subscribed,
            onDetailsTapped = {},
            onVariantTapped = {},
            onNotificationsButtonTapped = {}
        )
    }

    /**
     * Lambda for the details content in loading push state
     */
    internal val lambda_4: @Composable () -> Unit = {
        val state = GamesDestinationMockData

        DetailsPageContentDetails(
            info = state.detail.info,
            selectedVariantIndex = state.detail.variants.selectedVariantIndex,
            variants = state.detail.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Loading,
            onDetailsTapped = {},
            onVariantTapped = {},
            onNotificationsButtonTapped = {}
        )
    }

    /**
     * Lambda for the details content in disabled state
     */
    internal val lambda_5: @Composable () -> Unit = {
        val state = GamesDestinationMockData

        DetailsPageContentDetails(
            info = state.detail.info,
            selectedVariantIndex = state.detail.variants.selectedVariantIndex,
            variants = state.detail.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Disabled,
            onDetailsTapped = {},
            onVariantTapped = {},
            onNotificationsButtonTapped = {}
        )
    }
}
