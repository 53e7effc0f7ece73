/*
 * Builds the Showkase browser entries for PreviewDetailEpisodeFooter, filed under "Default Group".
 * Each value that BooleanPreviewProvider yields is paired with its position and wrapped in a
 * component whose key ends in that index, so no two entries share a key. toList runs the whole
 * sequence once, when the property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the boolean parameter provider.
public val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailepisodeDefaultGroupPreviewDetailEpisodeFooter: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode_null_DefaultGroup_PreviewDetailEpisodeFooter_0_null_$index",
                "Default Group",
                "PreviewDetailEpisodeFooter",
                "",
                {
                    // The lambda captures this entry's own previewParam, so each entry draws the
                    // footer with the value it was built from.
                    PreviewDetailEpisodeFooter(previewParam)
                },
                null,
                false,
            )
        }
        .toList()
