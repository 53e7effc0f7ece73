package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Preview Group: Default Group */
val nldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupPreviewFloatingToolbar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.game.overlay.ui.components_null_DefaultGroup_PreviewFloatingToolbar_0_null",
    group = "Default Group",
    componentName = "PreviewFloatingToolbar",
    componentKDoc = "",
    component = @Composable { PreviewFloatingToolbar() },
    isDefaultStyle = false
)
