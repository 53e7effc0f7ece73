package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent as b_2

/**
 * The first string repeats package, group and preview name; keep it matching
 * PreviewPodcastHeroBlock.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroBlock = b_2("nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero_null_DefaultGroup_PreviewPodcastHeroBlock_0_null", "Default Group", "PreviewPodcastHeroBlock", "", defaultGroupPreviewPodcastHeroBlockLambda1, isSelected = false)
