package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

// One browser component per preview theme provided by PodcastDestinationPreviewThemeProvider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomehighlightDefaultGroupPreviewPodcastHighlightCarousel: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight_null_DefaultGroup_PreviewPodcastHighlightCarousel_0_null_$index",
                group = "Default Group",
                componentName = "PreviewPodcastHighlightCarousel",
                componentKDoc = "",
                component = { PreviewPodcastHighlightCarousel(previewParam) },
                isDefaultStyle = false,
            )
        }.toList()
