/*
 * Registers the PreviewStateSubtitleIdle preview with the Showkase component browser, listed under
 * "Default Group" with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda composes the preview only when the browser invokes it.
 */
internal val NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleIdle: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleIdle_0_null", "Default Group", "PreviewStateSubtitleIdle", "", { PreviewStateSubtitleIdle() }, null, false)
