/*
 * Builds a top-level list with one ShowkaseBrowserComponent per value from BooleanPreviewProvider,
 * each rendering PreviewPodcastHighlightSection with that value passed as showAsSkeleton, in the
 * provider's order.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionhighlightDefaultGroupPreviewPodcastHighlightSection: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values
    .iterator().asSequence()
    .mapIndexed { index, previewParam ->
        val preview = @Composable {
            PreviewPodcastHighlightSection(
                showAsSkeleton = previewParam,
            )
        }
        // All entries share the same group, name and key prefix, so the index suffix alone tells
        // them apart; with two values the keys end in _0 and _1.
        ShowkaseBrowserComponent(
            showkaseComposableKey = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight_null_DefaultGroup_PreviewPodcastHighlightSection_0_null_$index",
            group = "Default Group",
            componentName = "PreviewPodcastHighlightSection",
            componentKDoc = "",
            component = preview,
            isDefaultStyle = false,
        )
    }.toList()
