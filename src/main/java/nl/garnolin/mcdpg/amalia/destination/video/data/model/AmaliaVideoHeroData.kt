/*
 * Describes the hero at the top of a page. Its type names the kind of page it heads. Fields left
 * unset default to null, an empty urn or false for the favourite and push switches.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BackgroundVideo
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * The hero at the top of a page, with its images, background video and call to action.
 */
data class AmaliaVideoHeroData(
    val contentId: String,
    val type: HeroType = HeroType.Unknown,
    val title: String? = null,
    val description: String? = null,
    val posterImage: Image? = null,
    val backgroundImage: Image? = null,
    val backgroundVideo: BackgroundVideo? = null,
    val backgroundVideoThumbnail: Image? = null,
    val callToActionText: String? = null,
    val callToActionLink: AmaliaVideoNavLink? = null,
    val urn: String = "",
    val favouriteEnabled: Boolean = false,
    val pushEnabled: Boolean = false,
    val teaserMetaData: AmaliaVideoTeaserMetaData? = null,
) : AmaliaVideoComponent {
    /**
     * The kind of page the hero heads; Unknown is used when none is given.
     */
    enum class HeroType { Featured, Show, Channel, Segment, Keyword, Album, Unknown }
}
