/*
 * Registers a single browser component for PreviewMyListTouchPointContent under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This entry takes no parameter, so it is one component, not a list, and its id has no index
 * suffix.
 */
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionmylistDefaultGroupPreviewMyListTouchPointContent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist_null_DefaultGroup_PreviewMyListTouchPointContent_0_null",
        "Default Group",
        "PreviewMyListTouchPointContent",
        "",
        {
            PreviewMyListTouchPointContent()
        },
        null,
        false
    )
