package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import k40.k_2
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview entries for [PreviewSeriesTile], one per theme from [PodcastDestinationPreviewThemeProvider].
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewSeriesTile = k_2.K(
    k_2.C(
        k_2
            .c(
                PodcastDestinationPreviewThemeProvider().values.iterator(),
            ),
        { i, previewParam ->
            ShowkaseBrowserComponent(
                name = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album_null_DefaultGroup_PreviewSeriesTile_0_null_$i",
                group = "Default Group",
                api = "PreviewSeriesTile",
                brokenMessage = "",
                content = { PreviewSeriesTile(previewParam) },
                isScreenshotTest = false,
            )
        },
    ),
)
