/*
 * Builds the Showkase browser entries for PreviewDetailEpisodeItemDescriptionContent in "Default
 * Group". It pairs each value from BooleanPreviewProvider with its index and wraps it in a
 * component with an empty description string. The key ends in that index, so each value gets its
 * own key. toList fixes the list when the property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the boolean parameter provider.
public val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailepisodeDefaultGroupPreviewDetailEpisodeItemDescriptionContent: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode_null_DefaultGroup_PreviewDetailEpisodeItemDescriptionContent_0_null_$index",
                "Default Group",
                "PreviewDetailEpisodeItemDescriptionContent",
                "",
                {
                    // Each entry's lambda closes over its own previewParam, so rendering one entry
                    // never uses another entry's value.
                    PreviewDetailEpisodeItemDescriptionContent(previewParam)
                },
                null,
                false,
            )
        }
        .toList()
