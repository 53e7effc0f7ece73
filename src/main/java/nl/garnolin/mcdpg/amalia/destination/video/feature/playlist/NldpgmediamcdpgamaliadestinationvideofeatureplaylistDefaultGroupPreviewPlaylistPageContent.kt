/*
 * Builds the Showkase browser entries for PreviewPlaylistPageContent, one entry per value of
 * ScreenSizeCategoryPreviewProvider, all in "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.playlist

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

/**
 * mapIndexed adds each value's position to the end of the component key, so the keys stay
 * distinct. With three provider values, the keys end in _0, _1 and _2. Each entry renders the
 * preview with its own screen size parameter.
 */
public val nldpgmediamcdpgamaliadestinationvideofeatureplaylistDefaultGroupPreviewPlaylistPageContent:
    List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.video.feature.playlist_null_DefaultGroup_PreviewPlaylistPageContent_0_null_$i",
            group = "Default Group",
            componentName = "PreviewPlaylistPageContent",
            componentKDoc = "",
            component = {
                PreviewPlaylistPageContent(previewParam)
            },
            isDefaultStyle = false,
        )
    }.toList()
