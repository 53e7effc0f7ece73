/*
 * Builds one Showkase browser entry for each preview value from
 * PodcastDestinationPreviewThemeProvider, each showing PreviewPodcastBookmarksSection with that
 * value under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed puts the index at the end of each entry's id, so entries for different values keep
 * distinct ids; the second value, for example, gets an id ending in "_1".
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksSection: List<ShowkaseBrowserComponent> = PodcastDestinationPreviewThemeProvider().values
		.iterator()
		.asSequence()
		.mapIndexed { index, previewParam ->
			ShowkaseBrowserComponent(
				"nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark" + '_' + "null" + '_' + "DefaultGroup" + '_' + "PreviewPodcastBookmarksSection" + '_' + 0 + '_' + "null" + '_' + index,
				"Default Group",
				"PreviewPodcastBookmarksSection",
				"",
				{ PreviewPodcastBookmarksSection(previewParam) },
				null,
				false,
			)
		}.toList()
