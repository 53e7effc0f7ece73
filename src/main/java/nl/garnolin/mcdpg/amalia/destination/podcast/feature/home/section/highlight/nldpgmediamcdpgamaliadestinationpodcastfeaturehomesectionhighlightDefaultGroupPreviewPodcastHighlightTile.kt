/*
 * Maps every value from BooleanPreviewProvider to a ShowkaseBrowserComponent whose composable
 * calls PreviewPodcastHighlightTile with that value as previewParams, and stores the results as a
 * list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * As a top-level val, the list is built once, when the property is first initialized, so the
 * provider's values are read a single time.
 */
public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionhighlightDefaultGroupPreviewPodcastHighlightTile: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values
    .iterator().asSequence()
    .mapIndexed { index, previewParam ->
        val preview = @Composable {
            PreviewPodcastHighlightTile(
                previewParams = previewParam,
            )
        }
        // Entries differ only by the trailing index in the key, which follows the provider's order
        // starting at 0.
        ShowkaseBrowserComponent(
            showkaseComposableKey = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight_null_DefaultGroup_PreviewPodcastHighlightTile_0_null_$index",
            group = "Default Group",
            componentName = "PreviewPodcastHighlightTile",
            componentKDoc = "",
            component = preview,
            isDefaultStyle = false,
        )
    }.toList()
