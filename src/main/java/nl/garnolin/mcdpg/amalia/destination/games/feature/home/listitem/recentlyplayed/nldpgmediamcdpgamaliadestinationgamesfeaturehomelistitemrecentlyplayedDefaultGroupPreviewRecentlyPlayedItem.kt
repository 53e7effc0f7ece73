/*
 * Builds the browser entries for the recently played item preview, one entry for each value the
 * boolean preview provider yields, each showing that preview with its value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemrecentlyplayedDefaultGroupPreviewRecentlyPlayedItem: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
	ShowkaseBrowserComponent(
		"nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed_null_DefaultGroup_PreviewRecentlyPlayedItem_0_null_$index",
		"Default Group",
		"PreviewRecentlyPlayedItem",
		"",
		{
			PreviewRecentlyPlayedItem(previewParam)
		},
		null,
		false
	)
}.toList()
