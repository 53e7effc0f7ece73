/*
 * Registers PreviewFloatingToolbar as one entry in the default group of the Showkase browser. It
 * can then be browsed in that component catalogue by name and key, rendering the preview directly.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupPreviewFloatingToolbar: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_PreviewFloatingToolbar_0_null",
    group = "Default Group",
    componentName = "PreviewFloatingToolbar",
    componentKDoc = "",
    component = {
 PreviewFloatingToolbar() 
},
    isDefaultStyle = false
)
