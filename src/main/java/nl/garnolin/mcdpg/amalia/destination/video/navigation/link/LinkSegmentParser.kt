/*
 * Reduces a path to a LinkSegment by taking only the first UrlPage from UrlPageParser and mapping
 * its section. Sections that carry an id need an asset id to produce a segment.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation.link

import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPage
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPageParser

/**
 * Uses the [UrlPageParser] to extract a most top URL part.
 */
class LinkSegmentParser(private val urlPageParser: UrlPageParser) {

    fun parse(path: String): LinkSegment? {
        // first() throws if the parser returns no pages, and any pages after the first are
        // ignored.
        val top = urlPageParser.parse(path).first()

        // Returns null when the top page has no assetId, so a prefix section without an id yields
        // no segment.
        fun <T> withId(block: (String) -> T): T? = top.assetId?.let(block)

        return when (top.section) {
            UrlPage.Section.SHOWS -> LinkSegment.Shows
            // This parser never produces Home; callers choose what to do with null.
            UrlPage.Section.UNKNOWN -> null
            UrlPage.Section.SHOW_PREFIX -> withId { LinkSegment.Show(it) }
            UrlPage.Section.PLAYLIST_PREFIX -> withId { LinkSegment.Playlist(it) }
            UrlPage.Section.SEGMENT_PREFIX -> withId { LinkSegment.Segment(it) }
            UrlPage.Section.KEYWORD_PREFIX -> withId { LinkSegment.Keyword(it) }
            UrlPage.Section.PRODUCTION_PREFIX -> withId { LinkSegment.Production(it) }
        }
    }
}
