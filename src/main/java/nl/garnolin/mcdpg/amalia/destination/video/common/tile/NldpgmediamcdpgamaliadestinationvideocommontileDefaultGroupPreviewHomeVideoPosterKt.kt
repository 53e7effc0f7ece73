/*
 * Registers the home video poster preview as a single browser entry with a fixed id and no index
 * suffix, reusing the shared lambda held in ComposableSingletons rather than creating one.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoPoster:
    ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.common.tile_null_DefaultGroup_PreviewHomeVideoPoster_0_null",
    "Default Group",
    "PreviewHomeVideoPoster",
    "",
    ComposableSingletons.NldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewHomeVideoPosterKt.`lambda-1`,
    null,
    false,
    )
