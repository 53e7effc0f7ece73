package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import vd.b_2

/**
 * The key is built from package, group and function name, so renaming
 * PreviewStateSubtitleCompletedWithoutResult changes it.
 */
internal val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedWithoutResult: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleCompletedWithoutResult_0_null", "Default Group", "PreviewStateSubtitleCompletedWithoutResult", "", { PreviewStateSubtitleCompletedWithoutResult() }, null, false)
