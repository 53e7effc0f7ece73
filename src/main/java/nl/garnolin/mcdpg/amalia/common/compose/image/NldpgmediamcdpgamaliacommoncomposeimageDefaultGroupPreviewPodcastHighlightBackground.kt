/*
 * Exposes the blurred-image preview to the Showkase browser under Default Group, with a lambda
 * that calls the preview when shown.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The first string is a key built from package, group and preview name.
 */
@Suppress("ktlint")
public val nldpgmediamcdpgamaliacommoncomposeimageDefaultGroupPreviewPodcastHighlightBackground: ShowkaseBrowserComponent = ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.common.compose.image_null_DefaultGroup_PreviewPodcastHighlightBackground_0_null",
        "Default Group", "PreviewPodcastHighlightBackground", "",
        { PreviewPodcastHighlightBackground() }, null, false)
