/*
 * Maps podcast page views and teaser clicks onto PodcastDestinationInteractionTracking calls. Each
 * click method fixes a teaser type and a list prefix, then goes through onItemClick, which turns
 * the clicked item's section into a list label. The page methods pass a path and title to
 * onScreenInfo.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.tracking

class PodcastDestinationInteractionTrackingReducer(
    private val interactionTracker: PodcastDestinationInteractionTracking,
) {
    object TeaserType {
        const val series = "audio-series"
        const val item = "audio-item"
    }

    /**
     * Prefixes for the list label; the section title or position is appended directly, so the
     * trailing underscore separates the two.
     */
    object TeaserListType {
        const val swimlane = "audio-series-swimlane_"
        const val list = "audio-list_"
    }

    fun onContinueListeningItemRemove() {
        interactionTracker.onContinueListeningRemove()
    }

    /**
     * Reported the same way as onEpisodeClick: a swimlane list holding an item teaser.
     */
    fun onContinueListeningItemClick(
        id: String,
        position: Int,
        sectionTitle: String?,
        sectionPosition: Int,
    ) = onItemClick(id, position, sectionTitle, sectionPosition, TeaserListType.swimlane, TeaserType.item)

    fun onPodcastAlbumClick(
        id: String,
        position: Int,
        sectionTitle: String?,
        sectionPosition: Int,
    ) = onItemClick(id, position, sectionTitle, sectionPosition, TeaserListType.list, TeaserType.series)

    fun onPodcastHighlightClick(
        id: String,
        position: Int,
        sectionTitle: String?,
        sectionPosition: Int,
    ) = onItemClick(id, position, sectionTitle, sectionPosition, TeaserListType.swimlane, TeaserType.series)

    fun onEpisodeClick(
        id: String,
        position: Int,
        sectionTitle: String?,
        sectionPosition: Int,
    ) = onItemClick(id, position, sectionTitle, sectionPosition, TeaserListType.swimlane, TeaserType.item)

    fun onPodcastHomePage() {
        interactionTracker.onScreenInfo(
            path = "/podcasts",
            title = "Home"
        )
    }

    fun onPodcastDetailPage(id: String, title: String) {
        // The id replaces the asterisk, so id "abc" gives the path "/podcasts/abc".
        interactionTracker.onScreenInfo(
            path = ("/podcasts/*").replaceFirstWildcard(id),
            title = title,
        )
    }

    private fun onItemClick(
        id: String,
        position: Int,
        sectionTitle: String?,
        sectionPosition: Int,
        teaserListType: String,
        teaserType: String
    ) {
        // A section titled "New Episodes" gives "new-episodes", so a highlight click reports
        // "audio-series-swimlane_new-episodes". An untitled section at position 2 reports
        // "audio-series-swimlane_2".
        val teaserListTitle = sectionTitle.getTeaserListTitle(fallback = sectionPosition)
        val finalTeaserListTitle = "$teaserListType$teaserListTitle"
        interactionTracker.onTeaserClicked(
            contentId = id,
            teaserPosition = position,
            type = teaserType,
            list = finalTeaserListTitle,
        )
    }

    // Falls back to the section position when the section has no title.
    private fun String?.getTeaserListTitle(fallback: Int) =
        this?.lowercase()?.replace(" ", "-") ?: fallback

    /**
     * Only the first asterisk is replaced, and the String overload of replaceFirst matches it as
     * plain text rather than as a regex.
     */
    private fun String.replaceFirstWildcard(replacement: String) = replaceFirst("*", replacement)
}
