/*
 * Lists the show page's user actions as one sealed type, so a handler's when can cover each one.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * What the show page's toolbar and content hand up to the page.
 */
sealed interface VideoShowPageAction {
    data object BackClick : VideoShowPageAction

    data object FeedbackClick : VideoShowPageAction

    data object Refresh : VideoShowPageAction

    data class LinkClick(val link: AmaliaVideoNavLink, val data: ItemClickData? = null) : VideoShowPageAction

    /**
     * shareUrl is non-null here although the show page state's shareUrl may be null, so a share
     * click can only be built once a URL is known.
     */
    data class ShareClick(val shareTitle: String?, val shareUrl: String) : VideoShowPageAction
}
