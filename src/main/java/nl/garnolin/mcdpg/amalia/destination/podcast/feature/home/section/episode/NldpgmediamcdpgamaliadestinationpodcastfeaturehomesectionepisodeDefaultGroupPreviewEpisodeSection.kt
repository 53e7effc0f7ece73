/*
 * Builds the Showkase browser entries for PreviewEpisodeSection, one for each value that
 * BooleanPreviewProvider yields. Each value is handed to the preview composable, and its index is
 * appended to the component key so the entries stay distinct. The list is built once, when this
 * top-level property is initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionepisodeDefaultGroupPreviewEpisodeSection: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode_null_DefaultGroup_PreviewEpisodeSection_0_null_" + index,
            "Default Group",
            "PreviewEpisodeSection",
            "",
            @Composable {
                // The lambda captures this entry's own boolean, so each browser entry renders its
                // own variant.
                PreviewEpisodeSection(previewParam)
            },
            null,
            false
        )
    }.toList()
