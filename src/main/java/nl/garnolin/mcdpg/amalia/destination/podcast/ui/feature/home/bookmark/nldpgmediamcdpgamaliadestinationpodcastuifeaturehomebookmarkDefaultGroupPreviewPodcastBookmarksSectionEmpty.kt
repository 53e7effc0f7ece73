package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent as b_2

/**
 * One entry per theme provider value, in provider order. The trailing index keeps each id
 * distinct, and an empty provider yields an empty list.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksSectionEmpty: List<b_2> = PodcastDestinationPreviewThemeProvider().values
		.iterator()
		.asSequence()
		.mapIndexed { index, previewParam ->
			b_2(
				"nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark" + '_' + "null" + '_' + "DefaultGroup" + '_' + "PreviewPodcastBookmarksSectionEmpty" + '_' + 0 + '_' + "null" + '_' + index,
				"Default Group",
				"PreviewPodcastBookmarksSectionEmpty",
				"",
				{ PreviewPodcastBookmarksSectionEmpty(previewParam) },
				null,
				false,
			)
		}.toList()
