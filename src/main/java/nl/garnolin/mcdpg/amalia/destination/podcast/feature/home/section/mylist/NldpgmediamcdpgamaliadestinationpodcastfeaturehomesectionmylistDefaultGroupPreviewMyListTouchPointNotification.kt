/*
 * Builds one browser component per value of the notification preview provider, each showing the
 * red badge with that text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each value maps to its own entry, and its index makes the id unique. An empty provider yields an
 * empty list.
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionmylistDefaultGroupPreviewMyListTouchPointNotification: List<ShowkaseBrowserComponent> =
    PreviewProviderMyListTouchPointNotification().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist_null_DefaultGroup_PreviewMyListTouchPointNotification_0_null_${index}",
            "Default Group",
            "PreviewMyListTouchPointNotification",
            "",
            {
                // The captured text goes straight to the preview wrapper, which fixes the colour
                // to red.
                PreviewMyListTouchPointNotification(previewParam)
            },
            null,
            false
        )
    }.toList()
