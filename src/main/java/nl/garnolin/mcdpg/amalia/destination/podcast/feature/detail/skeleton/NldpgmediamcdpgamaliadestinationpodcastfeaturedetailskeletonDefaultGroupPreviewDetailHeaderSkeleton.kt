/*
 * Exposes the detail header skeleton preview as a Showkase browser entry, grouped under Default
 * Group and named after its preview function.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The preview is wrapped in a lambda, so the header skeleton is composed only when the browser
 * opens this entry.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailskeletonDefaultGroupPreviewDetailHeaderSkeleton: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton_null_DefaultGroup_PreviewDetailHeaderSkeleton_0_null",
        "Default Group",
        "PreviewDetailHeaderSkeleton",
        "",
        { PreviewDetailHeaderSkeleton() },
        isDefaultStyle = false,
    )
