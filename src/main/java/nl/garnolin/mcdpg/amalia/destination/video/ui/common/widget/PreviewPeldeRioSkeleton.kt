package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import vd.b_2

/**
 * The first string combines package, "DefaultGroup", function name and "_0_null"; only this string
 * varies.
 */
val previewPeldeRioSkeleton: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget_null_DefaultGroup_PreviewPeldeRioSkeleton_0_null",
        "Default Group",
        "PreviewPeldeRioSkeleton",
        "",
        @Composable { PreviewPeldeRioSkeleton() },
        null,
        false,
    )
