package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import vd.b_2

/**
 * The lambda calls PreviewStateSubtitleIdle, and the key string embeds that name, so both change
 * together.
 */
internal val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleIdle: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleIdle_0_null", "Default Group", "PreviewStateSubtitleIdle", "", { PreviewStateSubtitleIdle() }, null, false)
