/*
 * Builds the Showkase browser entries for PreviewDetailHeaderInfo in the Default Group, one for
 * each provider value; with two values the ids end in _0 and _1, so neither replaces the other.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value supplied by the boolean preview provider.
val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailheaderDefaultGroupPreviewDetailHeaderInfo: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header_null_DefaultGroup_PreviewDetailHeaderInfo_0_null_$index",
            "Default Group",
            "PreviewDetailHeaderInfo",
            "",
            {
                // The preview is drawn from the captured value each time the browser shows this
                // entry, and the whole list is built only once.
                PreviewDetailHeaderInfo(previewParam)
            },
            null,
            false,
        )
    }.toList()
