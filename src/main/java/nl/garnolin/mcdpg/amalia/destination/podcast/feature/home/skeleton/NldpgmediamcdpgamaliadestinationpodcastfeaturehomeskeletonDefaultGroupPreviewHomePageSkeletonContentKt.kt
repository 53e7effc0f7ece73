/*
 * Registers the home skeleton preview in the Showkase browser under "Default Group". It wraps
 * PreviewHomePageSkeletonContent in a ShowkaseBrowserComponent whose lambda draws that preview
 * when the browser shows it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastfeaturehomeskeletonDefaultGroupPreviewHomePageSkeletonContent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton_null_DefaultGroup_PreviewHomePageSkeletonContent_0_null",
        "Default Group",
        "PreviewHomePageSkeletonContent",
        "",
        { PreviewHomePageSkeletonContent() },
        isDefaultStyle = false,)
