/*
 * Builds a list of Showkase browser entries for PreviewPodcastAlbumSection, one for each value
 * that BooleanPreviewProvider yields, in that order. Each entry gets a unique id, the group
 * "Default Group", an empty description and a composable lambda that renders the section with its
 * own value. The list is built once, when this property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The toList at the end runs the lazy sequence right away. The index suffix keeps the ids apart,
 * so the first value gives an id ending in "_null_0" and the second one ending in "_null_1".
 */
public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionalbumDefaultGroupPreviewPodcastAlbumSection: List<ShowkaseBrowserComponent> =
        BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(("nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album_null_DefaultGroup_PreviewPodcastAlbumSection_0_null_" + index),
            "Default Group", "PreviewPodcastAlbumSection", "",
            composableLambdaInstance(-1230494611, true) { `$composer`: Composer, `$changed`: Int ->
                // Skips recomposition when nothing changed and the composer allows skipping
                if (`$changed` and 11 != 2 || !`$composer`.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1230494611, `$changed`, -1,
                                "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album.nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionalbumDefaultGroupPreviewPodcastAlbumSection.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionalbumDefaultGroupPreviewPodcastAlbumSection.kt:23)")
                    }
                    // Each entry captures its own previewParam, so each entry renders a different
                    // variant of the section.
                    PreviewPodcastAlbumSection(previewParam, `$composer`, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }, null, false, null, null)
}.toList()
