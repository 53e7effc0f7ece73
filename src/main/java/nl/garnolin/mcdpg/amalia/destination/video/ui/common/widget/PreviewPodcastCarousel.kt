package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import vd.b_2

/**
 * The first string combines package, "DefaultGroup", function name and "_0_null"; only it varies.
 */
val previewPodcastCarousel: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget_null_DefaultGroup_PreviewPodcastCarousel_0_null",
        "Default Group",
        "PreviewPodcastCarousel",
        "",
        @Composable { PreviewPodcastCarousel() },
        null,
        false,
    )
