/*
 * Turns each BooleanPreviewProvider value into a Showkase browser entry for PreviewDetailHeader in
 * the Default Group, and appends the value's index to the id so that the entries stay distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value supplied by the boolean preview provider.
val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailheaderDefaultGroupPreviewDetailHeader: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header_null_DefaultGroup_PreviewDetailHeader_0_null_$index",
            "Default Group",
            "PreviewDetailHeader",
            "",
            {
                // The lambda captures this entry's provider value and draws the preview only when
                // the browser calls it, not while the list is built.
                PreviewDetailHeader(previewParam)
            },
            null,
            false,
        )
    }.toList()
