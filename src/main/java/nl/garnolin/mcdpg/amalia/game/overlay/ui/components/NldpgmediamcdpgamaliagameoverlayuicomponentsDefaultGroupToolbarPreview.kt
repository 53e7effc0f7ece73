package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Preview Group: Default Group */
val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupToolbarPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_ToolbarPreview_0_null",
    group = "Default Group",
    componentName = "ToolbarPreview",
    componentKDoc = "",
    component = @Composable { ToolbarPreview() },
    isDefaultStyle = false
)
