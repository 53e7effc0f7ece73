/*
 * Builds a browser component list with one entry per value of the notification preview provider,
 * each rendering PreviewMyListTouchPoint with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix makes each entry's id unique, so values 0, 1, 2 get ids ending _0, _1, _2.
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionmylistDefaultGroupPreviewMyListTouchPoint: List<ShowkaseBrowserComponent> =
    PreviewProviderMyListTouchPointNotification().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist_null_DefaultGroup_PreviewMyListTouchPoint_0_null_${index}",
            "Default Group",
            "PreviewMyListTouchPoint",
            "",
            {
                // The list is built once, but this lambda runs each time the entry is shown.
                PreviewMyListTouchPoint(previewParam)
            },
            null,
            false
        )
    }.toList()
