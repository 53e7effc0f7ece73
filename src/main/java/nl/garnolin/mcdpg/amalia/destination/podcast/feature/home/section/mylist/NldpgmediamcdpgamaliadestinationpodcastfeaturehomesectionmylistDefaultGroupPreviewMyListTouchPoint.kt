package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent as b_2

/**
 * Makes one entry per PreviewProviderMyListTouchPointNotification value. The appended index keeps
 * each id distinct, even when two values are equal.
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionmylistDefaultGroupPreviewMyListTouchPoint: List<b_2> =
    PreviewProviderMyListTouchPointNotification().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist_null_DefaultGroup_PreviewMyListTouchPoint_0_null_${index}",
            "Default Group",
            "PreviewMyListTouchPoint",
            "",
            {
                PreviewMyListTouchPoint(previewParam)
            },
            null,
            false
        )
    }.toList()
