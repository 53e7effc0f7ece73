/*
 * Holds two shared composable bodies for lazy list items: one shows a loading indicator, the other
 * an empty spacer. Because they are properties of an object, every use gets the same lambda
 * instance.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.common.LoadingIndicator

internal object ComposableSingletonsPlaylistPageContent {
    @Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
    internal val lambda1: @Composable LazyItemScope.() -> Unit =
        {
            LoadingIndicator()
        }

    /**
     * The spacer takes amaliaPlatformSpacing first and then navigationBarsPadding, so its size
     * includes the system navigation bar inset and the list's end is not hidden behind that bar.
     */
    @Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-naming")
    internal val lambda2: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.amaliaPlatformSpacing().navigationBarsPadding())
        }
}
