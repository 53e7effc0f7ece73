/*
 * Registers PreviewPodcastHeroBlockPageIndicator as an unselected Showkase browser component in
 * Default Group, rendered through its stored composable lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key string embeds the package, group and preview name, following the same pattern as the
 * hero block's key.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroBlockPageIndicator = ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero_null_DefaultGroup_PreviewPodcastHeroBlockPageIndicator_0_null", "Default Group", "PreviewPodcastHeroBlockPageIndicator", "", defaultGroupPreviewPodcastHeroBlockPageIndicatorLambda1, isSelected = false)
