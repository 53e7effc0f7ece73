/*
 * Builds a list of browser components for PreviewPodcastFavouriteTile, one per value from
 * PodcastDestinationPreviewThemeProvider, each rendering the preview with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomefavouritesDefaultGroupPreviewPodcastFavouriteTile: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider().values.iterator()
        .asSequence()
        .mapIndexed { i, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites_null_DefaultGroup_PreviewPodcastFavouriteTile_0_null_${i}",
                "Default Group",
                "PreviewPodcastFavouriteTile",
                "",
                { PreviewPodcastFavouriteTile(previewParam) },
                null,
                false
            )
        }
        .toList()
