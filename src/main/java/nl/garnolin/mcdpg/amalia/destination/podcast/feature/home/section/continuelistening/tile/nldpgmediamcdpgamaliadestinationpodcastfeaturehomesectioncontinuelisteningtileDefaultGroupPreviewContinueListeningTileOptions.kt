/*
 * Registers the PreviewContinueListeningTileOptions preview as a single Showkase browser entry in
 * the Default Group. The preview takes no parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The id is the package, group, name and _0_null suffix. Unlike the tile description entries, it
 * has no index at the end because there is only one entry.
 */
internal val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningtileDefaultGroupPreviewContinueListeningTileOptions: ShowkaseBrowserComponent = ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile_null_DefaultGroup_PreviewContinueListeningTileOptions_0_null", "Default Group", "PreviewContinueListeningTileOptions", "Unfortunately DropdownMenu won't render in a Preview (at time of writing),\n because it does nasty things under the hood.\n So don't be surprised if it doesn't render.\n This might be fixed in newer versions of AS (non-stable versions at time of writing):\n https://issuetracker.google.com/issues/246917880", { PreviewContinueListeningTileOptions() }, null, false)
