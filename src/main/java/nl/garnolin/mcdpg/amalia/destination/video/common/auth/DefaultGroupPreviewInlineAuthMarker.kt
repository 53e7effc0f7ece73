/*
 * Registers PreviewInlineAuthMarker with the Showkase browser under Default Group, building one
 * component for each BooleanPreviewProvider value so that every parameter gets its own catalog
 * entry.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.auth

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The index suffix on the id keeps the entries distinct, one per parameter value.
 */
val nldpgmediamcdpgamaliadestinationvideocommonauthDefaultGroupPreviewInlineAuthMarker: List<ShowkaseBrowserComponent> = BooleanPreviewProvider()
	.values
	.iterator()
	.asSequence()
	.mapIndexed { index, previewParam ->
		ShowkaseBrowserComponent(
			"nl.garnolin.mcdpg.amalia.destination.video.common.auth_null_DefaultGroup_PreviewInlineAuthMarker_0_null_$index",
			"Default Group",
			"PreviewInlineAuthMarker",
			"",
			{
				PreviewInlineAuthMarker(previewParam)
			},
			isDefaultStyle = false,
		)
	}.toList()
