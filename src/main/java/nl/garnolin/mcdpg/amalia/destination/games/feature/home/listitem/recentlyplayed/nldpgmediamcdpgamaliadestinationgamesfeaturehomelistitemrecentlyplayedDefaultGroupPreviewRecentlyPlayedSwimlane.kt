/*
 * Builds browser entries for the recently played swimlane preview in the same way: each provider
 * value becomes one entry whose content lambda calls the preview with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemrecentlyplayedDefaultGroupPreviewRecentlyPlayedSwimlane: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
	ShowkaseBrowserComponent(
		"nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed_null_DefaultGroup_PreviewRecentlyPlayedSwimlane_0_null_$index",
		"Default Group",
		"PreviewRecentlyPlayedSwimlane",
		"",
		{
			// The lambda captures previewParam, so the preview is composed only when the browser
			// invokes this content.
			PreviewRecentlyPlayedSwimlane(previewParam)
		},
		null,
		false
	)
}.toList()
