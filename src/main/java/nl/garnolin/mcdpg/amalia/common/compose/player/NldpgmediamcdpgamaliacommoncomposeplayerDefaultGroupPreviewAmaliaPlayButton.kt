/*
 * Builds the browser entries for PreviewAmaliaPlayButton: one ShowkaseBrowserComponent for each
 * value that BooleanPreviewProvider yields, and each entry renders the button preview with its own
 * value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliacommoncomposeplayerDefaultGroupPreviewAmaliaPlayButton:
    List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        val methodName = "PreviewAmaliaPlayButton"
        // The key joins the package, group, method name and index, so entry 1 ends in
        // "PreviewAmaliaPlayButton_0_null_1" and each entry in this list gets a distinct key.
        return@mapIndexed ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.common.compose.player_null_" +
                "DefaultGroup_${methodName}_0_null_${index}",
            "Default Group",
            methodName,
            "",
            @Composable {
                PreviewAmaliaPlayButton(previewParam)
            },
            null,
            false,
        )
    }.toList()
