/*
 * Registers PreviewCustomEllipsised as a Showkase browser component in "Default Group", with
 * non-default style, so the preview can be browsed inside the app.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliacommoncomposeellipsisDefaultGroupPreviewCustomEllipsised = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.common.compose.ellipsis_null_DefaultGroup_PreviewCustomEllipsised_0_null",
    "Default Group",
    "PreviewCustomEllipsised",
    "",
    @Composable {
        PreviewCustomEllipsised()
    },
    isDefaultStyle = false
)
