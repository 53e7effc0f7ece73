/*
 * Registers the PreviewHomeCarouselSection preview with the Showkase browser under "Default
 * Group", wrapping the preview call in a lambda so the browser can compose it on demand.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationvideocommonsectioncarouselDefaultGroupPreviewHomeCarouselSection: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel_null_DefaultGroup_PreviewHomeCarouselSection_0_null",
		"Default Group",
		"PreviewHomeCarouselSection",
		"",
		{ PreviewHomeCarouselSection() },
		null,
		false
	)
