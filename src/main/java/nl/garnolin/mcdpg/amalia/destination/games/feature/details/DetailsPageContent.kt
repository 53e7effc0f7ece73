/*
 * Renders the game details screen as a toolbar above a details body whose width comes from the
 * theme. DetailsPageContent reads the theme data, draws a centred full-size column and hands the
 * view state to Details. Details shows skeleton data with no-op callbacks for Loading, and the
 * state's own data with the caller's callbacks for Ready. Two preview composables wrap the screen
 * in PreviewRoot, one with a Ready state and one with Loading.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun DetailsPageContent(
    viewState: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onBack: () -> Unit,
    onPublicationClick: (String) -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    // All three theme groups come from the same LocalThemeData value; detailPage supplies only the
    // width fraction used for Details below.
    val detailPage = LocalThemeData.current.detailPage
    val material = LocalThemeData.current.material
    val toolbar = LocalThemeData.current.toolbar

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(material.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // onFeedbackClick may be null and is passed to the toolbar unchanged.
        CommonDetailsToolbar(toolbar, onBack, onFeedbackClick)
        // The body takes fillMaxWidth of the theme fraction, so 0.8 gives 80% of the column width,
        // centred by horizontalAlignment.
        Details(
            viewState,
            onSubscribePush,
            onUnsubscribePush,
            onPublicationClick,
            modifier = Modifier.fillMaxWidth(detailPage.dimensions.widthFraction),
        )
    }
}

@Composable
private fun Details(
    viewState: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any Details subtype other than Loading and Ready falls to the else branch, which draws
    // nothing, leaving only the toolbar.
    when (viewState) {
        // The final argument is true here and false in the Ready branch; besides the data and
        // callbacks, it is the only difference between the two calls.
        DetailsViewState.Details.Loading -> {
            // Skeleton placeholder content with inert callbacks
            DetailsPageContentDetails(
                DetailsSkeletonData.details.info,
                DetailsSkeletonData.details.variants.selectedVariantIndex,
                DetailsSkeletonData.details.variants.items,
                DetailsViewState.Details.Ready.PushState.Disabled,
                { },
                { },
                { },
                modifier,
                true,
            )
        }

        is DetailsViewState.Details.Ready -> {
            DetailsPageContentDetails(
                viewState.info,
                viewState.selectedVariantIndex,
                viewState.variantItems,
                viewState.pushState,
                onSubscribePush,
                onUnsubscribePush,
                onPublicationClick,
                modifier,
                false,
            )
        }

        else -> {}
    }
}

@Composable
fun PreviewDetailsPageContent(
    config: ScreenConfigPreviewProvider.Config,
) {
    PreviewRoot(config.isDarkTheme) {
        // The Ready state is built from the same skeleton data with push Disabled, so this preview
        // shows the Loading content with the final flag false.
        DetailsPageContent(
            viewState = DetailsViewState.Details.Ready(
                info = DetailsSkeletonData.details.info,
                selectedVariantIndex = DetailsSkeletonData.details.variants.selectedVariantIndex,
                variantItems = DetailsSkeletonData.details.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
            ),
            onSubscribePush = { },
            onUnsubscribePush = { },
            onBack = { },
            onPublicationClick = { },
            onFeedbackClick = { },
        )
    }
}

@Composable
fun PreviewDetailsPageContentSkeleton(
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme) {
        // Loading goes through the real Details branch, so this preview uses the skeleton path.
        DetailsPageContent(
            viewState = DetailsViewState.Details.Loading,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onBack = { },
            onPublicationClick = { },
            onFeedbackClick = { },
        )
    }
}
