/*
 * Builds one browser component for the header info preview per value from the boolean preview
 * provider, and collects them eagerly into a list. Because group and name repeat, only the
 * trailing index in each key tells the entries apart.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview component per value supplied by the boolean preview parameter provider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderInfo: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewDetailHeaderInfo_${0}_null_$index",
                "Default Group",
                "PreviewDetailHeaderInfo",
                "",
                {
                    // Each lambda holds the value from its own step of the sequence, not a shared
                    // one.
                    PreviewDetailHeaderInfo(previewParam)
                },
                null,
                false
            )
        }
        .toList()
