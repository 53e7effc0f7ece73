/*
 * Creates one Showkase browser entry per value from BooleanPreviewProvider, and each entry renders
 * PreviewPodcastAlbumTile with that value under "Default Group" with an empty description. Values
 * are mapped with their index into components and collected into a list once, when this property
 * is initialized.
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
 * Ids join a fixed prefix with the position, so index 1 yields an id ending in "_null_1". Entries
 * for different values therefore don't clash even though they share a name.
 */
public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionalbumDefaultGroupPreviewPodcastAlbumTile: List<ShowkaseBrowserComponent> =
        BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(("nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album_null_DefaultGroup_PreviewPodcastAlbumTile_0_null_" + index),
            "Default Group", "PreviewPodcastAlbumTile", "",
            composableLambdaInstance(-270943939, true) { `$composer`: Composer, `$changed`: Int ->
                // Skips recomposition when nothing changed and the composer allows skipping
                if (`$changed` and 11 != 2 || !`$composer`.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-270943939, `$changed`, -1,
                                "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album.nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionalbumDefaultGroupPreviewPodcastAlbumTile.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionalbumDefaultGroupPreviewPodcastAlbumTile.kt:23)")
                    }
                    // This lambda closes over the previewParam from its own mapIndexed step.
                    PreviewPodcastAlbumTile(previewParam, `$composer`, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipping, the composer must still be moved past this group so the
                    // content after it stays in step.
                    `$composer`.skipToGroupEnd()
                }
            }, null, false, null, null)
}.toList()
