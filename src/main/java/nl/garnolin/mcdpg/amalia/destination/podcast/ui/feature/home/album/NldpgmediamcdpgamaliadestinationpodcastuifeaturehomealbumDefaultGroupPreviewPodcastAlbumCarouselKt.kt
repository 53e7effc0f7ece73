@file:JvmName("NldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewPodcastAlbumCarouselKt")

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

// One browser entry per preview theme supplied by the provider
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewPodcastAlbumCarousel: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album_null_DefaultGroup_PreviewPodcastAlbumCarousel_0_null_" + index,
                "Default Group",
                "PreviewPodcastAlbumCarousel",
                "",
                @Composable { PreviewPodcastAlbumCarousel(previewParam) },
                null,
                false
            )
        }.toList()
