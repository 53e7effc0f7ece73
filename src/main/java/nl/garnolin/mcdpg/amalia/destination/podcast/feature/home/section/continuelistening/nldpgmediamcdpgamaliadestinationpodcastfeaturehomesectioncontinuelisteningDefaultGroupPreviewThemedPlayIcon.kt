/*
 * Registers PreviewThemedPlayIcon with the Showkase browser under "Default Group". Its key is
 * built from the package, group and function name, its description is empty, and its content is a
 * lambda that calls the preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningDefaultGroupPreviewThemedPlayIcon: ShowkaseBrowserComponent =
                ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening_null_DefaultGroup_PreviewThemedPlayIcon_0_null",
                "Default Group",
                "PreviewThemedPlayIcon",
                "",
                { PreviewThemedPlayIcon() },
                null,
                false,
            )
