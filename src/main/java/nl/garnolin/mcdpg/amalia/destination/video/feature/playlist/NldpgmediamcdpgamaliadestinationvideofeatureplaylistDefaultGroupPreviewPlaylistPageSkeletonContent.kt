/*
 * Builds the Showkase browser entries for PreviewPlaylistPageSkeletonContent, one entry for each
 * screen size category the provider returns.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

/**
 * toList evaluates the lazy sequence as soon as this value is initialized. The index suffix on
 * each key keeps the entries apart: the second provider value, for example, gets a key ending in
 * _1.
 */
public val nldpgmediamcdpgamaliadestinationvideofeatureplaylistDefaultGroupPreviewPlaylistPageSkeletonContent:
    List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.video.feature.playlist_null_DefaultGroup_PreviewPlaylistPageSkeletonContent_0_null_$i",
            group = "Default Group",
            componentName = "PreviewPlaylistPageSkeletonContent",
            componentKDoc = "",
            component = {
                PreviewPlaylistPageSkeletonContent(previewParam)
            },
            isDefaultStyle = false,
        )
    }.toList()
