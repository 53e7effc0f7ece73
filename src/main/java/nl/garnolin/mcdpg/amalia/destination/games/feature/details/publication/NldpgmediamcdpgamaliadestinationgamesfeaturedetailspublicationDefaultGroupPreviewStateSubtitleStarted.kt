package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import vd.b_2

/**
 * The lambda calls PreviewStateSubtitleStarted, and the key embeds that name and the group.
 */
internal val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleStarted: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleStarted_0_null", "Default Group", "PreviewStateSubtitleStarted", "", { PreviewStateSubtitleStarted() }, null, false)
