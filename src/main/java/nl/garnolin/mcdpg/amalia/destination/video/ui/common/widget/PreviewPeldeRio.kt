/*
 * Registers the PreviewPeldeRio composable as one browser entry in the Default Group, keyed by a
 * string joining package, group and function name.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The content lambda calls PreviewPeldeRio with no arguments.
 */
val previewPeldeRio: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget_null_DefaultGroup_PreviewPeldeRio_0_null",
        "Default Group",
        "PreviewPeldeRio",
        "",
        @Composable { PreviewPeldeRio() },
        null,
        false,
    )
