/*
 * Registers PreviewGameSuccessScreen in the Showkase browser, once for each value the boolean
 * preview provider yields.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The mapping index is appended to the component key so that every entry's key stays distinct. The
 * sequence is mapped and collected into a list once, when this property is initialised.
 */
public val nldpgmediamcdpgamaliagameplayergameviewcompletedDefaultGroupPreviewGameSuccessScreen: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                componentKey = "nl.garnolin.mcdpg.amalia.game.player.gameview.completed_null_DefaultGroup_PreviewGameSuccessScreen_0_null_$index",
                group = "Default Group",
                componentName = "PreviewGameSuccessScreen",
                componentKDoc = "",
                component = @Composable { PreviewGameSuccessScreen(previewParam) },
                isDefaultStyle = false
            )
        }.toList()
