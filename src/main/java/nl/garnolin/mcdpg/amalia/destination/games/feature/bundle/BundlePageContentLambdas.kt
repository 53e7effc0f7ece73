/*
 * Supplies two composable lambdas: one emits a Spacer sized by the platform spacing modifier
 * inside a lazy list item, and the other renders BundlePageContent in its Ready state with a fixed
 * sample bundle built from placeholder text, BundleSkeletonData items and empty callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

internal val lambda1: @Composable LazyItemScope.() -> Unit =
    @Composable {
        Spacer(modifier = Modifier.amaliaPlatformSpacing())
    }

internal val lambda2: @Composable () -> Unit =
    @Composable {
        // The three trailing empty lambdas are passed as the callbacks, so any interaction in this
        // rendering does nothing.
        BundlePageContent(
            BundleViewState.BundleState.Ready(
                GameBundleDetails(
                    title = "Bundle title",
                    category = "Bundle subtitle",
                    items = BundleSkeletonData.items,
                    trackingVariables = GameBundleDetails.TrackingVariables(
                        slug = "slug",
                    ),
                ),
            ),
            {},
            {},
            {},
        )
    }
