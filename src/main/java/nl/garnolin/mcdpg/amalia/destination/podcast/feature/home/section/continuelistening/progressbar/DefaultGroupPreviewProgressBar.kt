/*
 * Builds one Showkase browser entry per value from PreviewProviderProgressBar, each rendering
 * PreviewProgressBar with that value under the Default Group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed pairs each value with its position, so the first value gets key suffix 0, the second
 * 1, and so on, and toList builds the whole list when the property is initialized.
 */
val defaultGroupPreviewProgressBar: List<ShowkaseBrowserComponent> =
    PreviewProviderProgressBar().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.progressbar_null_DefaultGroup_PreviewProgressBar_0_null_" + index,
            "Default Group",
            "PreviewProgressBar",
            "",
            @Composable { PreviewProgressBar(previewParam) }
        )
    }.toList()
