/*
 * Lists, for Showkase, one browser entry for each value from
 * PodcastDestinationPreviewThemeProvider, each rendering PreviewPodcastBookmarksSectionEmpty with
 * that value under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList() builds the whole list once, when this property is initialised; a provider with no
 * values gives an empty list, and three values give ids ending in "_0" to "_2".
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksSectionEmpty: List<ShowkaseBrowserComponent> = PodcastDestinationPreviewThemeProvider().values
		.iterator()
		.asSequence()
		.mapIndexed { index, previewParam ->
			ShowkaseBrowserComponent(
				"nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark" + '_' + "null" + '_' + "DefaultGroup" + '_' + "PreviewPodcastBookmarksSectionEmpty" + '_' + 0 + '_' + "null" + '_' + index,
				"Default Group",
				"PreviewPodcastBookmarksSectionEmpty",
				"",
				{ PreviewPodcastBookmarksSectionEmpty(previewParam) },
				null,
				false,
			)
		}.toList()
