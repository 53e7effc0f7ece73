/*
 * Registers PreviewPodcastHeroBlock as an unselected Showkase browser component in Default Group,
 * keyed by a string that contains the package, group and function name, and rendered through the
 * stored lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroBlock = ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero_null_DefaultGroup_PreviewPodcastHeroBlock_0_null", "Default Group", "PreviewPodcastHeroBlock", "", defaultGroupPreviewPodcastHeroBlockLambda1, isSelected = false)
