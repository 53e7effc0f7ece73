/*
 * Supplies two fixed composable spacer lambdas for lazy list item slots: one adds a plain 10 dp
 * vertical gap, the other a bottom spacer combining 40 dp bottom padding with
 * amaliaPlatformSpacing and navigation bar insets.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing

@Suppress("ktlint")
internal object ComposableSingletonsHomePageContentKt {
    /**
     * Fixed 10 dp vertical gap between lazy list items.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * Modifiers apply in order: the 40 dp bottom padding first, then amaliaPlatformSpacing, then
     * the navigation bar inset.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 40.dp)
                    .amaliaPlatformSpacing()
                    .navigationBarsPadding(),
        )
    }
}
