/*
 * Builds Showkase browser entries for PreviewDetailHeaderDescriptionText, one for each
 * BooleanPreviewProvider value. Each key ends in that value's index, so the keys stay distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

// One browser entry per value of the preview parameter provider
val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailheaderDefaultGroupPreviewDetailHeaderDescriptionText: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam -> ShowkaseBrowserComponent(componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header_null_DefaultGroup_PreviewDetailHeaderDescriptionText_0_null_$index", group = "Default Group", componentName = "PreviewDetailHeaderDescriptionText", componentKDoc = "", component = @Composable {
    // Each entry's lambda captures its own previewParam, so each entry shows the description in
    // that value's state.
    PreviewDetailHeaderDescriptionText(previewParam)
})}.toList()
