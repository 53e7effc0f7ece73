/*
 * Registers the PreviewStateSubtitleCompletedWithoutResult preview with the Showkase component
 * browser, listed under "Default Group" with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda composes the preview only when the browser invokes it, not when this value is
 * created.
 */
internal val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedWithoutResult: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleCompletedWithoutResult_0_null", "Default Group", "PreviewStateSubtitleCompletedWithoutResult", "", { PreviewStateSubtitleCompletedWithoutResult() }, null, false)
