/*
 * Holds one b_2 built from fixed identifier, group and name strings plus a lambda that calls
 * PreviewPodcastShow without arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import fc.b_2

/**
 * Unlike the parameterised lists, this is a single value, so its identifier has no index suffix.
 */
public val nldpgmediamcdpgamaliadestinationvideocommontileDefaultGroupPreviewPodcastShow: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.video.common.tile_null_DefaultGroup_PreviewPodcastShow_0_null",
        "Default Group",
        "PreviewPodcastShow",
        "",
        { PreviewPodcastShow() },
        null,
        false
    )
