/*
 * Pairs a path section with the numeric id from the slug after it, if any.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage

data class UrlPage(val section: Section, val assetId: String?) {

    enum class Section(val linkPrefix: String? = null) {
        SHOW_PREFIX("serie"),
        PLAYLIST_PREFIX("playlist"),
        PRODUCTION_PREFIX("productie"),
        SHOWS("series"),
        SEGMENT_PREFIX("sectie"),
        KEYWORD_PREFIX("hashtag"),
        /**
         * Fallback for any unmatched segment.
         */
        UNKNOWN
    }
}
