/*
 * Turns each width from PreviewProviderPill into its own Showkase browser entry, each rendering
 * PreviewPill at that width.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The provider's values are read in order, and the index appended to the key keeps each entry's
 * key distinct while the group and name stay shared.
 */
val defaultGroupPreviewPill: List<ShowkaseBrowserComponent> =
    PreviewProviderPill().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar_null_DefaultGroup_PreviewPill_0_null_" + index,
            "Default Group",
            "PreviewPill",
            "",
            @Composable { PreviewPill(previewParam) }
        )
    }.toList()
