/*
 * Builds a list of `b_2` entries, one for each theme that `PreviewProviderMiniplayerTheme` yields,
 * in that order. Each entry renders `PreviewMiniplayerCloseButton` with its own theme. The entry's
 * index is added to the end of the id string, so every entry gets a different id.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewProviderMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import vd.b_2

val nldpgmediamcdpgamaliaminiplayeruiviewcontrolsDefaultGroupPreviewMiniplayerCloseButton: List<b_2> =
    PreviewProviderMiniplayerTheme().values.iterator().asSequence()
        .mapIndexed { index: Int, previewParam: MCDPGMiniplayerThemeData ->
            b_2(
                "nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls_null_DefaultGroup_PreviewMiniplayerCloseButton_0_null_$index",
                "Default Group",
                "PreviewMiniplayerCloseButton",
                "",
                {
                    // Each lambda captures its own `previewParam`, so every entry renders the
                    // theme at its own index.
                    PreviewMiniplayerCloseButton(
                        previewParam
                    )
                },
                theme = false,
            )
        }
        .toList()
