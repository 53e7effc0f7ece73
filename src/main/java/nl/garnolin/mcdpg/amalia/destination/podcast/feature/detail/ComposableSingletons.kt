/*
 * Holds three fixed lazy-list item lambdas for the detail page: a divider, a load-more row and a
 * bottom spacer. They are vals in objects, so each lambda is created once and the same instance is
 * reused wherever it is referenced.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.LoadMoreRow
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing

/**
 * Lazy list item content shared by the detail page.
 */
internal object ComposableSingletons {
    /**
     * Groups the lambdas that the detail page content refers to by these backticked names.
     */
    object DetailPageContentKt {
        /**
         * Item content that draws only the detail page divider.
         */
        internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
            DetailPageDivider()
        }

        /**
         * Item content that shows the load-more row with its default arguments.
         */
        internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
            LoadMoreRow()
        }

        // Bottom spacing below the last list item
        internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
            Spacer(
                modifier = Modifier.padding(bottom = 50.dp).amaliaPlatformSpacing().navigationBarsPadding(),
            )
        }
    }
}
