/*
 * Registers PreviewPodcastEpisodeCarousel with the Showkase browser, all under "Default Group".
 * The provider's values are walked once, when the list is first initialised, and collected eagerly
 * by toList. So the number of entries equals the number of themes yielded at that moment, and an
 * empty provider gives an empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by the preview provider, keyed by its index.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecontinuelisteningDefaultGroupPreviewPodcastEpisodeCarousel: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider().values.iterator().asSequence()
        .mapIndexed { index: Int, previewParam: MCDPGPodcastDestinationThemeType ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening_null_DefaultGroup_PreviewPodcastEpisodeCarousel_0_null_$index",
                "Default Group",
                "PreviewPodcastEpisodeCarousel",
                "",
                {
                    // The lambda captures its own previewParam, so each entry renders the carousel
                    // in the theme from that entry's position.
                    PreviewPodcastEpisodeCarousel(
                        previewParam,
                    )
                },
                null,
                false
            )
        }
        .toList()
