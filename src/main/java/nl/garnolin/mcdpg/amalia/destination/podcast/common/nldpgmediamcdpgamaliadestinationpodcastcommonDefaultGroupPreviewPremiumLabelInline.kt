/*
 * Exposes the inline premium label preview in two forms: as a plain composable lambda, and as a
 * Showkase browser component in the default group. Both forms call the same preview function.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// The inline premium label preview, wrapped as a composable lambda for the default preview group
internal val defaultGroupPreviewPremiumLabelInline: @Composable () -> Unit = {
    PreviewPremiumLabelInline()
}

/**
 * The component key is made from the package, group and component name. The browser uses it to
 * tell this entry apart from the others.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastcommonDefaultGroupPreviewPremiumLabelInline: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.common_null_DefaultGroup_PreviewPremiumLabelInline_0_null",
        group = "Default Group",
        componentName = "PreviewPremiumLabelInline",
        componentKDoc = "",
        component = @Composable { PreviewPremiumLabelInline() },
        isDefaultStyle = false,
    )
