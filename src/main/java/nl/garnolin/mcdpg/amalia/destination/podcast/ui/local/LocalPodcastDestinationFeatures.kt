/*
 * Shares the set of enabled podcast UI features with composables through a static composition
 * local, which holds an empty set wherever no provider is present.
 * PodcastDestinationFeatureProvider gets the UI module from Koin and provides its
 * featureProvider() result to everything inside content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Being static, a changed value recomposes the whole provided content instead of only its readers.
 */
public val LocalPodcastDestinationFeatures: ProvidableCompositionLocal<Set<MCDPGDestinationPodcastUiFeature>> =
    staticCompositionLocalOf { emptySet() }

@Composable
public fun PodcastDestinationFeatureProvider(content: @Composable () -> Unit) {
    // The module lookup and the featureProvider() call run again on every composition of this
    // function.
    val module = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<AmaliaDestinationPodcastUiModule>()
    CompositionLocalProvider(
        LocalPodcastDestinationFeatures provides module.featureProvider(),
    ) {
        content()
    }
}
