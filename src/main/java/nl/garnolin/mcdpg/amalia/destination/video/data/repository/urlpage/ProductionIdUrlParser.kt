/*
 * Returns the asset id that follows the first "productie" segment in a link path, or null when
 * there is no such segment or it has no id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage

class ProductionIdUrlParser(
    private val urlPageParser: UrlPageParser
) {
    fun getId(link: String): String? {
        return urlPageParser.parse(link)
            .firstOrNull { it.section == UrlPage.Section.PRODUCTION_PREFIX }?.assetId
    }
}
