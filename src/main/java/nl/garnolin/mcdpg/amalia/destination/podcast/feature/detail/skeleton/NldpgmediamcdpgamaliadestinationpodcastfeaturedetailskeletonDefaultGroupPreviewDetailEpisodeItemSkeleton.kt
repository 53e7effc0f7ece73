/*
 * Exposes the episode item skeleton preview as a Showkase browser entry, listed under Default
 * Group by its preview function name, with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda defers composing the skeleton preview until the browser shows this entry.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailEpisodeItemSkeleton: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton_null_DefaultGroup_PreviewDetailEpisodeItemSkeleton_0_null",
        "Default Group",
        "PreviewDetailEpisodeItemSkeleton",
        "",
        { PreviewDetailEpisodeItemSkeleton() },
        isDefaultStyle = false,
    )
