/*
 * Holds four composable lambdas, each created once through composableLambdaInstance with a fixed
 * integer key and tracking off, so callers reuse one instance instead of building a new lambda on
 * every recomposition. Two are lazy-list item bodies: a load-more row and a padded bottom spacer.
 * The other two form a preview chain. lambda_4 draws a Scaffold and passes it lambda_3, which
 * fills the Scaffold with DetailPageContent built from mock detail items.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import k0.v0_2
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.LoadMoreRow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters

/**
 * Keyed composable lambda instances used by the detail page content and its preview.
 */
object `ComposableSingletons$DetailPageContentKt` {
    /**
     * Item body that shows LoadMoreRow and ignores the LazyItemScope receiver.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            2146461952, false,
            @Composable
            { _: LazyItemScope ->
                LoadMoreRow()
            }) as @Composable LazyItemScope.() -> Unit

    /**
     * Trailing item: an empty Spacer with 50 dp of bottom padding and then the platform spacing
     * modifier, so the list ends with blank room below its last entry.
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            1730999775, false,
            @Composable
            { _: LazyItemScope ->
                Spacer(modifier = v0_2.b(
                    Modifier
                        .padding(bottom = 50.dp)
                        .amaliaPlatformSpacing()
                ))
            }) as @Composable LazyItemScope.() -> Unit

    /**
     * Receives the Scaffold's inner padding and applies it to DetailPageContent's modifier, so the
     * content sits inside the area the Scaffold leaves free. Items come from DetailMockData
     * through PreviewItemsProvider, favourites are FavouritesParameters.EMPTY, and both callbacks
     * do nothing.
     */
    internal var lambda_3: @Composable (PaddingValues) -> Unit =
        composableLambdaInstance(
            -1202692409, false,
            @Composable
            { innerPadding: PaddingValues ->
                DetailPageContent(
                    R.drawable.img_placeholder,
                    PreviewItemsProvider(DetailMockData.detailPageItems),
                    FavouritesParameters.EMPTY,
                    previewShareInfo,
                    true,
                    false,
                    {},
                    {},
                    k0_2.f(Modifier.padding(innerPadding), 0f, 1, null)
                )
            }) as @Composable (PaddingValues) -> Unit

    internal var lambda_4: @Composable () -> Unit =
        composableLambdaInstance(
            -1329047562, false,
            @Composable
            {
                Scaffold(content = lambda_3)
            }) as @Composable () -> Unit
}
