/*
 * Keeps one composable lambda, stored once in an object, that draws HeroSection with
 * HomeMockData.heroWithoutVideo.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData

internal object ComposableSingletonsHeroSectionKt {
    /**
     * The two-argument callback ignores both inputs, so interactions do nothing.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            HeroSection(
                HomeMockData.heroWithoutVideo,
                { _, _ -> },
            )
        }
}
