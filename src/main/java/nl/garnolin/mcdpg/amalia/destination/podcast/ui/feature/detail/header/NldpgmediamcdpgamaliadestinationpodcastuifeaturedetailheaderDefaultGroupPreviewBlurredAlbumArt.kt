/*
 * Registers the PreviewBlurredAlbumArt preview in the Showkase browser under "Default Group", with
 * a composable lambda that just calls that preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewBlurredAlbumArt: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewBlurredAlbumArt_0_null",
    "Default Group",
    "PreviewBlurredAlbumArt",
    "",
    @Composable { PreviewBlurredAlbumArt() },
    null,
    false,
)
