/*
 * Registers PreviewPodcastEpisodeTile in the Showkase browser once for each theme value, and
 * builds the whole list when the property is first initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per theme supplied by the preview provider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeTile: List<ShowkaseBrowserComponent> =
    PodcastDestinationPreviewThemeProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast." +
                "ui.feature.common.episode_null_DefaultGroup_" +
                "PreviewPodcastEpisodeTile_0_null_$i",
            "Default Group",
            "PreviewPodcastEpisodeTile",
            "",
            {
                // The lambda captures this entry's theme, and each id ends in that theme's index.
                // With three themes, for example, the ids end in _0, _1 and _2.
                PreviewPodcastEpisodeTile(previewParam)
            },
            null,
            false,
        )
    }.toList()
