/*
 * Holds one fixed hero, built from placeholder text, for the loading episode page.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData

/**
 * Placeholder content drawn as a skeleton while the episode page loads.
 */
internal object PodcastEpisodeSkeletonData {
    /**
     * Short and long lorem ipsum give the title and description different lengths; seriesId keeps
     * its null default.
     */
    val hero = AmaliaPodcastHeroData(
        title = AmaliaLoremIpsum.short,
        imageUrl = "",
        backgroundImageUrl = "",
        description = AmaliaLoremIpsum.long,
        descriptionHtml = null,
        callToActionText = AmaliaLoremIpsum.short,
    )
}
