/*
 * Registers the PreviewCoverArt preview in the Showkase browser under the Default Group, once for
 * each value of BooleanPreviewProvider. The sequence is materialised by toList, so every entry
 * exists once the property is initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One Showkase browser entry per preview parameter value.
internal val nldpgmediamcdpgamaliadestinationpodcastcommonDefaultGroupPreviewCoverArt: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.common_null_DefaultGroup_PreviewCoverArt_0_null_$index",
                group = "Default Group",
                componentName = "PreviewCoverArt",
                componentKDoc = "",
                component = @Composable {
                    // Each entry captures its own previewParam, and the index at the end of
                    // componentKey keeps the keys distinct across values.
                    PreviewCoverArt(previewParam)
                },
                isDefaultStyle = false,
            )
        }
        .toList()
