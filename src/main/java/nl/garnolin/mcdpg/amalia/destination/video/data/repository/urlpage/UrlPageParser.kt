/*
 * Splits a path on slashes, drops empty pieces, and groups them: each non-slug piece starts a new
 * page, and a slug after it sets that page's id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage

class UrlPageParser {

    /**
     * Only the text after the first hyphen is checked, so "a-b-12" is not a slug, while "a-" is
     * one whose id is empty.
     */
    private fun isSlug(text: String) = text.contains('-') && text.substringAfter("-").all { it.isDigit() }

    private fun extractAssetId(text: String) = text.substringAfter("-")

    data class UrlPageBuilder(val section: String, var assetId: String? = null) {
        private fun toSection(text: String): UrlPage.Section {
            return UrlPage.Section.values().firstOrNull { it.linkPrefix == text } ?: UrlPage.Section.UNKNOWN
        }

        fun build() = UrlPage(toSection(section), assetId)
    }

    private fun toUrlPages(textList: List<String>): List<UrlPage> {
        val builderList = mutableListOf<UrlPageBuilder>()
        for (text in textList) {
            // A slug before any section is dropped, and a second slug in a row overwrites the
            // first id.
            if (isSlug(text)) builderList.lastOrNull()?.assetId = extractAssetId(text)
            else builderList.add(UrlPageBuilder(text))
        }
        return builderList.map { it.build() }
    }

    fun parse(path: String): List<UrlPage> {
        val textList = path.split("/").filter { it.isNotEmpty() }
        return toUrlPages(textList)
    }
}
