package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

/**
 * What to share: the link, its title, and the image shown with it when there is one.
 */
data class ShareRequest(val url: String, val title: String, val imageUrl: String?)
