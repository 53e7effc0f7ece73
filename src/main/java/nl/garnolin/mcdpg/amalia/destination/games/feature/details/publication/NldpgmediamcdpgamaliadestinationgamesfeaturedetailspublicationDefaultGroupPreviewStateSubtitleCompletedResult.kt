package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import vd.b_2

/**
 * The key joins package, group and function name, so renaming PreviewStateSubtitleCompletedResult
 * changes it.
 */
internal val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedResult: b_2 =
    b_2("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleCompletedResult_0_null", "Default Group", "PreviewStateSubtitleCompletedResult", "", { PreviewStateSubtitleCompletedResult() }, null, false)
