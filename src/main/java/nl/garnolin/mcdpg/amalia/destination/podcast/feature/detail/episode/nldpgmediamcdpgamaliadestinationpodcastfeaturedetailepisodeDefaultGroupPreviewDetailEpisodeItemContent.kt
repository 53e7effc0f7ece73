/*
 * Builds the Showkase browser entries for PreviewDetailEpisodeItemContent under "Default Group".
 * The provider's values are walked as a sequence, and mapIndexed gives each one its position. That
 * index becomes the final part of the component key, so entries made from different values stay
 * distinct. toList collects them eagerly, when the property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value of the boolean parameter provider.
public val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailepisodeDefaultGroupPreviewDetailEpisodeItemContent: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode_null_DefaultGroup_PreviewDetailEpisodeItemContent_0_null_$index",
                "Default Group",
                "PreviewDetailEpisodeItemContent",
                "",
                {
                    // The entry renders with the previewParam captured for it, not a shared value,
                    // so each entry shows its own case.
                    PreviewDetailEpisodeItemContent(previewParam)
                },
                null,
                false,
            )
        }
        .toList()
