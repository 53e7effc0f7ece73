/*
 * Turns each value yielded by ThemePreviewProvider into one ShowkaseBrowserComponent that renders
 * PreviewEpisodeTile with that value as its theme type, and collects them, in the provider's
 * order, into a top-level list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.destination.podcast.preview.ThemePreviewProvider

public val nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionepisodeDefaultGroupPreviewEpisodeTile: List<ShowkaseBrowserComponent> = ThemePreviewProvider().values
    .iterator().asSequence()
    .mapIndexed { index, previewParam ->
        val preview = @Composable {
            PreviewEpisodeTile(
                themeType = previewParam,
            )
        }
        // The trailing index keeps the keys distinct when the provider yields several values, so
        // the first value ends in _0 and the second in _1; a provider with no values gives an
        // empty list.
        ShowkaseBrowserComponent(
            showkaseComposableKey = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode_null_DefaultGroup_PreviewEpisodeTile_0_null_$index",
            group = "Default Group",
            componentName = "PreviewEpisodeTile",
            componentKDoc = "",
            component = preview,
            isDefaultStyle = false,
        )
    }.toList()
