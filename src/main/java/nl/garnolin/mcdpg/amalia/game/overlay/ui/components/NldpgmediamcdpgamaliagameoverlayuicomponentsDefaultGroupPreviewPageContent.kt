/*
 * Builds one Showkase browser entry for each value that BooleanPreviewProvider yields, all in
 * "Default Group" under the name PreviewPageContent. Each entry's key is a fixed prefix with the
 * value's index appended, which keeps the keys distinct. toList builds the list eagerly.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/** Preview Group: Default Group */
val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupPreviewPageContent: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                componentKey = "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_PreviewPageContent_0_null_" + index,
                group = "Default Group",
                componentName = "PreviewPageContent",
                componentKDoc = "",
                component = @Composable {
                    // Each entry captures its own value and renders the preview with it.
                    PreviewPageContent(previewParam)
                },
                isDefaultStyle = false
            )
        }
        .toList()
