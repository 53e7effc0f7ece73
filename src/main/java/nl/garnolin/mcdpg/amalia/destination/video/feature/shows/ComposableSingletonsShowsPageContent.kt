/*
 * Keeps one shared lazy-list item lambda that places an empty Spacer whose modifier applies
 * amaliaPlatformSpacing and then navigationBarsPadding. The item therefore reserves the navigation
 * bar inset in addition to the platform spacing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.shows

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing

object `ComposableSingletons$ShowsPageContentKt` {

    // Spacer item using the platform spacing
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing().navigationBarsPadding())
    }
}
